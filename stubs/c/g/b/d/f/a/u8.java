// Stand-in for a Google Mobile Ads SDK internal class, written for this app's calls; works locally.
package c.g.b.d.f.a;

import android.content.Context;

public class u8 {
    public static u8 b;

    public void b(Context context, String appId) {
    }
}
