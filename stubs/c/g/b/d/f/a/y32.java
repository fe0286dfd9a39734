// Stand-in for a Google Mobile Ads SDK internal class, written for this app's calls; works locally.
package c.g.b.d.f.a;

public class y32 {
    public static final Object f = new Object();
    private static final y32 instance = new y32();
    public x22 a;
    public final Object c = new Object();
    public z32 d;

    public static y32 a() {
        return instance;
    }
}
