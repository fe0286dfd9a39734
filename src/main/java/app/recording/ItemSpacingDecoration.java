/*
 * Adds equal spacing around list items and puts the side gap on the left or right according to
 * whether the item's position is odd or even.
 */
package app.recording;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.recording.BrandListActivity;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        // Even positions get spacing on the right and odd ones on the left; for example, with
        // spacing 8, position 4 gets left 0, right 8, top 8 and bottom 8.
        if (parent.getLayoutManager().getPosition(view) % 2 == 0) {
            outRect.right = this.spacing;
        } else {
            outRect.left = this.spacing;
        }
        outRect.bottom = this.spacing;
        outRect.top = this.spacing;
    }

    public ItemSpacingDecoration(BrandListActivity activity, int spacing) {
        this.spacing = spacing;
    }
}
