// Stand-in for a Branch SDK internal class, written for this app's calls; works locally.
package d.a.b;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class d_2 {
    private static final d_2 instance = new d_2();

    public static d_2 i(Context context) {
        return instance;
    }

    public static d_2 j() {
        return instance;
    }

    public static void h() {
    }

    /**
     * Only the URI query fills the params, and the error is always null; Branch itself resolves
     * link data through its servers.
     */
    public void p(d_3 listener, Uri data, Activity activity) {
        Map<String, String> params = new HashMap<>();
        if (data != null && data.isHierarchical()) {
            for (String name : data.getQueryParameterNames()) {
                params.put(name, data.getQueryParameter(name));
            }
        }
        JSONObject json = new JSONObject(params);
        new Handler(Looper.getMainLooper()).post(() -> listener.a(json, null));
    }

    public interface d_3 {
        void a(JSONObject params, f error);
    }
}
