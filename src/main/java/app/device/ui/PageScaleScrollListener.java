/*
 * Keeps PageScaler's scroll state in step with a horizontal RecyclerView. Each horizontal scroll
 * adds dx to scrollOffset, updates the page position and rescales the items around it. Each time
 * scrolling stops, snapping is turned off on the first and last page.
 */
package app.device.ui;

import androidx.recyclerview.widget.RecyclerView;

public class PageScaleScrollListener extends RecyclerView.OnScrollListener {

    public final PageScaler pager;
    public final RecyclerView recyclerView;

    public PageScaleScrollListener(PageScaler pager, RecyclerView recyclerView) {
        this.pager = pager;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerViews, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 停止滑动时，仅在首尾位置禁用SnapHelper
            boolean disable = true;
            PageScaler pageScaler = this.pager;
            SnapHelperNoOffset snapHelper = pageScaler.snapHelper;
            // Snap stays off only at the two ends, e.g. pageSize 900 with 3 items: offsets 0 and
            // 1800.
            if (pageScaler.scrollOffset != 0 && pageScaler.scrollOffset != (pageScaler.pageSize * (recyclerView.getAdapter().getItemCount() - 1))) {
                disable = false;
            }
            snapHelper.disableSnap = disable;
        } else {
            // 滑动时启用SnapHelper
            pager.snapHelper.disableSnap = false;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerViews, int dx, int dy) {
        if (dx != 0) {
            // 当RecyclerView滑动时，计算滚动偏移量
            PageScaler pageScaler = this.pager;
            pageScaler.scrollOffset += dx;
            if (pageScaler.pageSize > 0) {
                // position changes only after a full page of drift, e.g. pageSize 900 at position
                // 0: offset 950 gives 950 / 900 = 1.
                if (Math.abs(pageScaler.scrollOffset - (pageScaler.position * pageScaler.pageSize)) >= pageScaler.pageSize) {
                    pageScaler.position = pageScaler.scrollOffset / pageScaler.pageSize;
                }
            }
            PageScaler.applyScale(this.pager);
        }
    }
}
