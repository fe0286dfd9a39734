/*
 * Implements the device adapter's click-listener type and keeps the main activity it was built
 * for.
 */
package app.recording;

import app.device.ui.DeviceAdapter;

import com.common.recording.MainActivity;

public class MainStatusListener implements DeviceAdapter.OnDeviceClickListener {
    public final MainActivity activity;

    public MainStatusListener(MainActivity activity) {
        this.activity = activity;
    }
}
