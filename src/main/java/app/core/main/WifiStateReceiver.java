/*
 * Checks the active network on every broadcast it receives and reports a single boolean to its
 * listener.
 */
package app.core.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener, on each Wi-Fi or connectivity broadcast, whether Wi-Fi is connected now.
 */
public class WifiStateReceiver extends BroadcastReceiver {
    public final OnWifiStateListener listener;

    public WifiStateReceiver(OnWifiStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // False when the service is missing, when there is no active network, or when the
        // connected network is not Wi-Fi, such as mobile data.
        listener.onWifiStateChanged(info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public interface OnWifiStateListener {
        void onWifiStateChanged(boolean connected);
    }
}
