/*
 * Shows a subscription dialog when a stored preference value equals 6, unless it is already
 * showing or the top activity is a LaunchActivity. The dialog is built once, when the lazily
 * created singleton is first constructed, on the activity then on top of ActivityStack.
 */
package app.dialog.manager;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;

import com.common.recording.LaunchActivity;
import com.common.recording.foundation.app.AppApplication;

import app.dialog.ui.SubscribeDialog;

public class SubscriptionManager {
    public static SubscriptionManager instance;
    /**
     * Overwritten by every getInstance call, so checks read preferences through the latest context
     * passed.
     */
    public static Context context = AppApplication.instance;


    public SubscribeDialog subscriptionDialog = new SubscribeDialog(ActivityStack.getInstance().getTopActivity());

    public void checkSubscriptionStatus() {
        int status = PreferenceManager.getDefaultSharedPreferences(context).getInt("subscription-status", 0);
        if (status == 6) {
            Dialog dialog = subscriptionDialog;
            if (dialog != null && !dialog.isShowing()
                    && !(ActivityStack.getInstance().getTopActivity() instanceof LaunchActivity)) {
                            subscriptionDialog.show();

            }

        }
        // Always runs, so a stored 6 triggers the dialog on one check only.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("subscription-status", 1).apply();
    }

    public static SubscriptionManager getInstance(Context context) {
        SubscriptionManager.context = context;
        if (instance == null) {
            synchronized (SubscriptionManager.class) {
                if (instance == null) {
                    instance = new SubscriptionManager();
                }
            }
        }
        return instance;
    }
}
