// Stand-in for a Google Mobile Ads SDK internal class, written for this app's calls; works locally.
package c.g.b.d.b.l;

import android.util.Log;

public class e_2 {
    public static void J1(String msg) {
        Log.w("Ads", msg);
    }

    public static void w1(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }

    public static void F1(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }
}
