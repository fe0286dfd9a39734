// Stand-in for a Facebook SDK internal class, written for this app's calls; works locally.
package c.f.f0;

import android.content.Context;

public class m {
    public final o a = new o();

    public static m b(Context context) {
        return new m();
    }
}
