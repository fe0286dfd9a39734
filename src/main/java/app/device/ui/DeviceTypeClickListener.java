/*
 * Handles a tap on a device type: stores its typeName on DeviceTypeListActivity and opens
 * BrandListActivity for a result with request code 1020, passing the type as "type_name".
 */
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
        DeviceTypeListActivity activity = ((DeviceTypeListActivity.TypeListener) adapter.listener).activity;
        // Stored before the launch, and the extra is read back from this field, so both hold the
        // same value.
        activity.typeName = deviceType.typeName;
        Intent intent = new Intent(activity, BrandListActivity.class);
        intent.putExtra("type_name", activity.typeName);
        activity.startActivityForResult(intent, 1020);
    }
}
