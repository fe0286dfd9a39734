/*
 * Supplies an effectively endless list of card images that repeat every three positions. Each item
 * takes a background and an icon chosen by its position modulo 3.
 */
package app.device.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.recording.R;

public class CardImageAdapter extends RecyclerView.Adapter<CardImageAdapter.CardViewHolder>{

    public Context context;
    public CardImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_rv,parent,false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {

        // Cycle of three: position 4 gives index 1 (ii_0 background, icon_ii1). Indexes 0 and 2
        // share the ii_1 background and differ only in icon.
        int index = position%3;
        if (index == 0) {
            holder.bgImage.setImageResource(R.mipmap.ii_1);
            holder.iconImage.setImageResource(R.mipmap.icon_ii0);
        } else if (index == 1) {
            holder.bgImage.setImageResource(R.mipmap.ii_0);
            holder.iconImage.setImageResource(R.mipmap.icon_ii1);
        } else {
            holder.bgImage.setImageResource(R.mipmap.ii_1);
            holder.iconImage.setImageResource(R.mipmap.icon_ii2);
        }
    }

    @Override
    public int getItemCount() {
        // No data backs the items, so the count is the largest int. Binding only needs position %
        // 3, which stays between 0 and 2 for any position.
        return Integer.MAX_VALUE;
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {

        public ImageView bgImage;
        public ImageView iconImage;

        public CardViewHolder(View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.item_bg_img);
            iconImage = itemView.findViewById(R.id.i2_img);
        }
    }
}
