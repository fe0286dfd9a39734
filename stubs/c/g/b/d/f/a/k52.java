// Stand-in for a Google Mobile Ads SDK internal class, written for this app's calls; works locally.
package c.g.b.d.f.a;

import android.content.Context;

public class k52 {
    public static final a52<Boolean> j2 = new a52<>(true);

    public static void a(Context context) {
    }

    public <T> T a(a52<T> flag) {
        return flag.a;
    }
}
