// Stand-in for a Google Mobile Ads SDK internal class, written for this app's calls; works locally.
package c.g.b.d.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.g.b.d.f.a.v32;

public class i {
    public static int failLoadsWith = -1;
    public final v32 a = new v32();
    private b_2 listener;

    public i(Context context) {
    }

    public void c(String adUnitId) {
    }

    public void b(b_2 listener) {
        this.listener = listener;
    }

    /**
     * Reaches no ad server; it posts to the main looper an error whenever failLoadsWith is 0 or
     * above.
     */
    public void a(d_2 request) {
        int code = failLoadsWith;
        post(() -> {
            if (code >= 0) {
                listener.b(code);
            } else {
                a.e.loaded = true;
                listener.e();
            }
        });
    }

    public void e() {
        if (a.e.loaded) {
            a.e.loaded = false;
            post(() -> listener.a());
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
