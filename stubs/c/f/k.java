// Stand-in for a Facebook SDK internal class, written for this app's calls; works locally.
package c.f;

import android.content.Context;

public class k {
    public static boolean j;
    public static Context k_2;
    public static String d;
}
