// Stand-in for a Facebook SDK internal class, written for this app's calls; works locally.
package c.f.m0.a.a;

import android.content.Context;

import c.f.k;

public class a_2 {
    public static void a(Context context) {
        k.k_2 = context.getApplicationContext();
        k.d = context.getPackageName();
    }
}
