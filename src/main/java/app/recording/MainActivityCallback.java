/*
 * Implements the subscribe dialog's listener type and keeps the main activity it was built for.
 */
package app.recording;

import app.dialog.ui.SubscribeDialog;

import com.common.recording.MainActivity;

public class MainActivityCallback implements SubscribeDialog.SubscribeListener {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }
}
