/*
 * Keeps the carousel's RecyclerView as the banner adapter's page listener; the activity passed in
 * is not stored.
 */
package app.recording;

import androidx.recyclerview.widget.RecyclerView;

import app.device.ui.BannerAdapter;

import com.common.recording.SecondPaymentActivity;

public class SecondPaymentBinding implements BannerAdapter.OnBannerPageListener {
    public final RecyclerView recyclerView;

    public SecondPaymentBinding(SecondPaymentActivity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
