package app.device.ui;

import android.content.Intent;
import android.view.View;

import com.common.recording.BrandListActivity;
import com.common.recording.DeviceTypeListActivity;

public class DeviceTypeClickListener implements View.OnClickListener {

    public final DeviceTypeAdapter.DeviceType deviceType;
    public final DeviceTypeAdapter adapter;

    public DeviceTypeClickListener(DeviceTypeAdapter adapter, DeviceTypeAdapter.DeviceType deviceType) {
        this.adapter = adapter;
        this.deviceType = deviceType;
    }

    @Override
    public void onClick(View v) {
        DeviceTypeAdapter.OnDeviceTypeClickListener listener = adapter.listener;
        DeviceTypeAdapter.DeviceType  it = deviceType;
        // The listener must be a DeviceTypeListActivity.TypeListener, otherwise the cast throws.
        DeviceTypeListActivity.TypeListener  it2 = (DeviceTypeListActivity.TypeListener) listener;
        DeviceTypeListActivity activity = it2.activity;
        // typeName is kept on the activity and also passed as "type_name" to BrandListActivity,
        // which is started with request code 1020.
        activity.typeName = it.typeName;
        Intent intent = new Intent(activity, BrandListActivity.class);
        intent.putExtra("type_name", activity.typeName);
        activity.startActivityForResult(intent, 1020);
    }
}
