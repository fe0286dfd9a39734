package app.device.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.recording.MainStatusListener;
import app.model.AccountInfo;

import com.common.recording.AcControlActivity;
import com.common.recording.DeviceTypeListActivity;
import com.common.recording.ProControlActivity;
import com.common.recording.TvControlActivity;

import java.util.Objects;

public class DeviceItemClickListener implements View.OnClickListener {

    public final AccountInfo item;
    public final DeviceAdapter adapter;

    public DeviceItemClickListener(DeviceAdapter adapter, AccountInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DeviceAdapter.OnDeviceClickListener listener = adapter.listener;
        AccountInfo accountInfo = item;
        // The listener is read at click time; it must be a MainStatusListener, and a null one
        // throws.
        MainStatusListener it = (MainStatusListener) listener;
        Objects.requireNonNull(it);
        // An enabled entry is the add tile (see DeviceAdapter); it opens the type list for a
        // result with request code 1030.
        if (accountInfo.enabled) {
            Intent intent = new Intent(it.activity, DeviceTypeListActivity.class);
            it.activity.startActivityForResult(intent, 1030);
        } else {
            String token = accountInfo.token;
            // This mapping must match DeviceAdapter's icon choice: "0" TV, "1" AC, anything else
            // Pro. A null token throws.
            if (token.equals("0")) {
                Context context = it.activity;
                Intent intent = new Intent(context, TvControlActivity.class);
                intent.putExtra("name", accountInfo.username);
                context.startActivity(intent);
            } else if (token.equals("1")) {
                Context context = it.activity;
                Intent intent = new Intent(context, AcControlActivity.class);
                intent.putExtra("name", accountInfo.username);
                context.startActivity(intent);
            } else {
                Context context = it.activity;
                Intent intent = new Intent(context, ProControlActivity.class);
                intent.putExtra("name", accountInfo.username);
                context.startActivity(intent);
            }
        }

    }
}
