package app.device.ui;

import shared.common.ui.util.UiUtils;

public class PagerLayoutTask implements Runnable {

    public final PageScaler pager;

    public PagerLayoutTask(PageScaler pager) {
        this.pager = pager;
    }

    @Override
    public void run() {

        // Width is read when the task runs; itemWidth is that width minus dpToPx(context, 60),
        // e.g. 1080 - 180 = 900.
        pager.containerWidth = pager.recyclerView.getWidth();
        pager.itemWidth = pager.containerWidth - UiUtils.dpToPx(pager.context, 60);
        // One item per page, so offsets and positions are measured in item widths.
        pager.pageSize = pager.itemWidth;
        // Scale is re-applied after pageSize changes so views match the new page width.
        pager.recyclerView.smoothScrollToPosition(pager.position);
        PageScaler.applyScale(pager);
    }
}
