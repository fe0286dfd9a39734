package shared.common.ui.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
public class UiUtils {

    // dp to px at the context's current density, rounded.
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // Screen width in px.
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // Shows simple HTML markup such as <b> as styled text.
    public static void setStyledText(TextView textView, String text) {
        textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }

    // Reads the whole stream as text.
    public static String readText(InputStream stream, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = stream.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(charset);
    }

    // Closes without throwing; null is allowed.
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static AppInfo getAppInfo(Context context) {
        AppInfo info = new AppInfo();
        info.label = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        return info;
    }

    // Shows a short toast on the main thread, from any thread.
    public static void showToast(String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(AppApplication.instance, message, Toast.LENGTH_SHORT).show());
    }

    public static class AppInfo {
        // The app's label.
        public String label;
    }
}
