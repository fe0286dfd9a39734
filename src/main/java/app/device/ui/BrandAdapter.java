/*
 * Lists brand names as text rows. When listener is set, tapping a row hands its brand to a
 * BrandSelectListener, which returns it to the caller of the brand list screen.
 */
package app.device.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.common.recording.R;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {

    public interface OnBrandClickListener {
    }

    public List<String> brands;
    public Context context;
    /**
     * Must be a BrandListListener when set, since BrandSelectListener casts it to reach the
     * activity; left null, rows get no click handler.
     */
    public OnBrandClickListener listener;

    public BrandAdapter(List<String> brands, Context context) {
        this.brands = brands;
        this.context = context;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_brand, parent, false);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        String brand = brands.get(position);
        holder.nameView.setText(brand);
        // Checked at bind time, so setting listener after rows are bound leaves those rows without
        // a handler until they are bound again.
        if (listener != null) {
            holder.rootLayout.setOnClickListener(new BrandSelectListener(this, brand));
        }
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ConstraintLayout rootLayout;

        public BrandViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_brand_name);
            rootLayout = itemView.findViewById(R.id.root_ctl);
        }
    }
}
