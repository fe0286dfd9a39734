/*
 * Opens a screen for a tapped device card. The add entry starts the device type picker for a
 * result; a device opens the TV, AC or pro control screen chosen by its token, passing its
 * username as "name".
 */
package app.device.ui;

import android.content.Intent;
import android.view.View;

import app.recording.MainStatusListener;
import app.model.AccountInfo;

import com.common.recording.AcControlActivity;
import com.common.recording.DeviceTypeListActivity;
import com.common.recording.MainActivity;
import com.common.recording.ProControlActivity;
import com.common.recording.TvControlActivity;

public class DeviceItemClickListener implements View.OnClickListener {

    public final AccountInfo item;
    public final DeviceAdapter adapter;

    public DeviceItemClickListener(DeviceAdapter adapter, AccountInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = ((MainStatusListener) adapter.listener).activity;
        if (item.enabled) {
            Intent intent = new Intent(activity, DeviceTypeListActivity.class);
            // Request code 1030 identifies this result when MainActivity receives it back.
            activity.startActivityForResult(intent, 1030);
        } else {
            String token = item.token;
            // Same token mapping as DeviceAdapter's icons: "0" is TV, "1" is AC, and anything else
            // is pro.
            if (token.equals("0")) {
                Intent intent = new Intent(activity, TvControlActivity.class);
                intent.putExtra("name", item.username);
                activity.startActivity(intent);
            } else if (token.equals("1")) {
                Intent intent = new Intent(activity, AcControlActivity.class);
                intent.putExtra("name", item.username);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, ProControlActivity.class);
                intent.putExtra("name", item.username);
                activity.startActivity(intent);
            }
        }

    }
}
