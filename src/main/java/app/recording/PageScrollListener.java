/*
 * Keeps the payment carousel in step with scrolling: when a scroll comes to rest, it plays the
 * page that is fully on screen and updates the indicators.
 */
package app.recording;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.recording.SecondPaymentActivity;

public class PageScrollListener extends RecyclerView.OnScrollListener {
    public final SecondPaymentActivity activity;
    public final LinearLayoutManager layoutManager;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Acts only once scrolling settles.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int firstPosition = this.layoutManager.findFirstCompletelyVisibleItemPosition();
            Log.i("--->", "下标：" + firstPosition);
            // findFirstCompletelyVisibleItemPosition returns -1 when no item is wholly visible,
            // and only pages 0 to 2 are handled, so a partly visible page or position 3 leaves
            // playback and indicators unchanged.
            if (firstPosition >= 0 && firstPosition < 3) {
                this.activity.adapter.playAt(firstPosition);
                this.activity.updateIndicators(firstPosition);
            }
        }
    }

    public PageScrollListener(SecondPaymentActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }
}
