/*
 * Implements the brand adapter's click-listener type and keeps the brand-list activity it was
 * built for.
 */
package app.recording;

import app.device.ui.BrandAdapter;

import com.common.recording.BrandListActivity;

public class BrandListListener implements BrandAdapter.OnBrandClickListener {
    public final BrandListActivity activity;

    public BrandListListener(BrandListActivity activity) {
        this.activity = activity;
    }
}
