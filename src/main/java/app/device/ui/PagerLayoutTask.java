package app.device.ui;

import android.content.Context;

import java.util.Objects;

import shared.common.ui.util.UiUtils;

public class PagerLayoutTask implements Runnable {

    public final PageScaler pager;

    public PagerLayoutTask(PageScaler pager) {
        this.pager = pager;
    }

    @Override
    public void run() {

        PageScaler pageScaler = this.pager;
        // Width is read when the task runs; itemWidth is that width minus dpToPx(context, 60), e.g.
        // 1080 - 180 = 900.
        pageScaler.containerWidth = pageScaler.recyclerView.getWidth();
        PageScaler pageScaler2 = this.pager;
        int i = pageScaler2.containerWidth;
        Context context = pageScaler2.context;
        Objects.requireNonNull(pageScaler2);
        pageScaler2.itemWidth = i - UiUtils.dpToPx(context, 60);
        PageScaler pageScaler3 = this.pager;
        // One item per page, so offsets and positions are measured in item widths.
        pageScaler3.pageSize = pageScaler3.itemWidth;
        // Scale is re-applied after pageSize changes so views match the new page width.
        this.pager.recyclerView.smoothScrollToPosition(this.pager.position);
        PageScaler.applyScale(this.pager);
    }
}
