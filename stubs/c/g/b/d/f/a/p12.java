// Stand-in for a Google Mobile Ads SDK internal class, written for this app's calls; works locally.
package c.g.b.d.f.a;

import android.content.Context;

public class p12 {
    public p12(k12 api, Context context) {
    }

    public x22 b(Context context, boolean b) {
        return new x22();
    }
}
