// Stand-in for a Google Mobile Ads SDK internal class, written for this app's calls; works locally.
package c.g.b.d.f.a;

public class u12 {
    public static final u12 j = new u12();
    public final k12 b = new k12();
    public final k52 f = new k52();
}
