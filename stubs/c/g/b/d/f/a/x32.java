// Stand-in for a Google Mobile Ads SDK internal class, written for this app's calls; works locally.
package c.g.b.d.f.a;

import android.content.Context;

public class x32 {
    public x32(y32 manager, Context context) {
    }
}
