package shared.support.base.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's stored settings.
 */
public class AppSettings {

    /**
     * The payment mode is the stored adChannel as a number: 0 when it is missing or not a number.
     */
    public static int getPaymentMode(Context context) {
        try {
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("adChannel", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
