/*
 * Lists device types as cards with an icon and a display name. When listener is set, tapping a
 * card passes its DeviceType to a DeviceTypeClickListener, which records typeName on the activity
 * and opens the brand list.
 */
package app.device.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.recording.R;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class DeviceTypeAdapter extends RecyclerView.Adapter<DeviceTypeAdapter.DeviceTypeViewHolder> {

    public List<DeviceType> deviceTypes;
    public Context context;
    public interface OnDeviceTypeClickListener { }
    /**
     * Must be a DeviceTypeListActivity.TypeListener when set, because the click listener casts it;
     * left null, cards are not clickable.
     */
    public OnDeviceTypeClickListener listener;

    public DeviceTypeAdapter(List<DeviceType> deviceTypes, Context context) {
        this.deviceTypes = deviceTypes;
        this.context = context;
    }

    /**
     * typeName is what gets passed on to the brand list, displayName is the shown label, and
     * iconRes is the image resource id.
     */
    public static class DeviceType {
        public String typeName;
        public String displayName;
        public int iconRes;
    }

    @Override
    public DeviceTypeViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device_type, parent, false);
        return new DeviceTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceTypeViewHolder holder, int position) {
        DeviceType deviceType = deviceTypes.get(position);
        holder.nameView.setText(deviceType.displayName);
        holder.iconView.setImageResource(deviceType.iconRes);

        // Checked at bind time, so a listener set later only reaches cards bound after it.
        if (listener != null) {
            holder.cardView.setOnClickListener(new DeviceTypeClickListener(this, deviceType));
        }
    }

    @Override
    public int getItemCount() {
        return deviceTypes.size();
    }

    public class DeviceTypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public MaterialCardView cardView;

        public DeviceTypeViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_img);
            nameView = itemView.findViewById(R.id.item_tv_name);
            cardView = itemView.findViewById(R.id.item_card);
        }
    }
}
