/*
 * Pager snap helper that can be switched off. While disableSnap is set, it reports zero distance
 * so no settling scroll happens; otherwise PagerSnapHelper's own distance is used.
 */
package app.device.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * 可在首尾位置禁用吸附对齐的SnapHelper
 */
public class SnapHelperNoOffset extends PagerSnapHelper {
    public boolean disableSnap = false;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (disableSnap) {
            int[] out = new int[2];
            out[0] = 0;
            out[1] = 0;
            return out;
        } else {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
    }
}
