package a.a.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import com.common.recording.foundation.app.AppApplication;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's static helpers.
 */
public class a_2 {

    // dp to px at the context's current density, rounded.
    public static int D(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // Screen width in px.
    public static int N(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // Shows simple HTML markup such as <b> as styled text.
    public static void i(TextView textView, String text) {
        textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }

    // Reads the whole stream as text.
    public static String I0(InputStream stream, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = stream.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(charset);
    }

    // Closes without throwing; null is allowed.
    public static void o(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static AppInfo I(Context context) {
        AppInfo info = new AppInfo();
        info.a = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        return info;
    }

    // Shows a short toast on the main thread, from any thread.
    public static void G0(String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(AppApplication.instance, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * The payment mode is the stored adChannel as a number: 0 when it is missing or not a number.
     */
    public static int O(Context context) {
        try {
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("adChannel", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static class AppInfo {
        // The app's label.
        public String a;
    }
}
