package app.payment;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves space px after each card of the horizontal card list.
 */
public class CardSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public CardSpaceItemDecoration(Context context, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, space, 0);
    }
}
