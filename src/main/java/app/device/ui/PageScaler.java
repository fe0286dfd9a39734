/*
 * Holds the shared state for a scaled horizontal pager. PagerLayoutTask fills in pageSize from the
 * view width, and PageScaleScrollListener updates scrollOffset and position.
 */
package app.device.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PageScaler {

    public Context context;
    public int itemWidth;
    public int pageSize;
    public int containerWidth;
    public int scrollOffset;
    public int position;
    public RecyclerView recyclerView;
    public SnapHelperNoOffset snapHelper = new SnapHelperNoOffset();

    public static void applyScale(PageScaler pager) {

        // Fraction of a page the list has moved from the current position, e.g. offset 450,
        // position 0 and pageSize 900 give 0.5. The floor of 0.0001 keeps it above zero; pageSize
        // must be set first.
        float scale = (float) Math.max(Math.abs(pager.scrollOffset - (pager.position * pager.pageSize)) * 1.0 / pager.pageSize, 0.0001);

        View currentView = null;
        View previousView = null;
        View nextView = null;
        if (pager.position > 0) {
            previousView = pager.recyclerView.getLayoutManager().findViewByPosition(pager.position - 1);
        }

        currentView = pager.recyclerView.getLayoutManager().findViewByPosition(pager.position);

        if (pager.position < pager.recyclerView.getAdapter().getItemCount() - 1) {
            nextView = pager.recyclerView.getLayoutManager().findViewByPosition(pager.position + 1);
        }
        if (currentView != null) {
            // The current item shrinks from 1.0 toward 0.8 as its neighbours grow from 0.8 toward
            // 1.0; at 0.5 all of them are 0.9.
            currentView.setScaleY(1.0f + ((0.80f - 1.0f) * scale));
        }
        if (nextView != null) {
            nextView.setScaleY((0.80f + ((1.0f - 0.80f) * scale)));
        }
        if (previousView != null) {
            previousView.setScaleY((0.80f + ((1.0f - 0.80f) * scale)));
        }
    }


}
