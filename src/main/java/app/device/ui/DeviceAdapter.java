/*
 * Shows devices as a grid of square cards sized to fit three across the screen. An AccountInfo
 * with enabled true is the add entry, shown with an add icon and label; any other entry is a
 * device whose token picks the icon. Clicks go to a DeviceItemClickListener, which uses the same
 * enabled and token rules to choose which screen to open, so the two classes must stay in step.
 */
package app.device.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AccountInfo;

import com.common.recording.R;

import java.util.List;

import shared.common.ui.util.UiUtils;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {
    public List<AccountInfo> devices;
    public Context context;
    public int itemSize;

    public interface OnDeviceClickListener{}

    /**
     * Must be a MainStatusListener when set, since DeviceItemClickListener casts it; left null,
     * cards get no click handler.
     */
    public OnDeviceClickListener listener;

    public DeviceAdapter(List<AccountInfo> devices, Context context) {
        this.devices = devices;
        this.context = context;

        // Three equal cells from the screen width minus 60 dp; integer division drops the
        // remainder, e.g. 1080 - 180 = 900 gives 300.
        itemSize = (UiUtils.getScreenWidth(context) - UiUtils.dpToPx(context, 60.0F)) / 3;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_htr_device, viewGroup, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int i) {

        AccountInfo device = devices.get(i);
        holder.nameView.setText(device.username);
        // The add entry's name is replaced by the btn_add1 string, so its username is not shown.
        if (device.enabled) {
            holder.iconView.setImageResource(R.mipmap.icon_add);
            holder.nameView.setText(R.string.btn_add1);
        } else {
            String type = device.token;
            // Token "0" gives the TV icon, "1" the AC icon and any other value the pro icon. A
            // null token throws here.
            if (type.equals("0")) {
                holder.iconView.setImageResource(R.mipmap.icon_tv);
            } else if (type.equals("1")){
                holder.iconView.setImageResource(R.mipmap.icon_ac);
            }else{
                holder.iconView.setImageResource(R.mipmap.icon_pro);
            }
            holder.nameView.setText(device.username);
        }

        if (listener != null) {
            holder.cardImage.setOnClickListener(new DeviceItemClickListener(this,device));
        }

        // Width and height both become itemSize, so every card is square. The parent must be a
        // ConstraintLayout for this cast.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.cardImage.getLayoutParams();
        params.height = params.width = itemSize;
        holder.cardImage.setLayoutParams(params);

    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public ImageView cardImage;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_htr_img);
            nameView = itemView.findViewById(R.id.item_tv_name);
            cardImage = itemView.findViewById(R.id.item_img);
        }
    }
}
