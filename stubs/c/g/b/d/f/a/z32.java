// Stand-in for a Google Mobile Ads SDK internal class, written for this app's calls; works locally.
package c.g.b.d.f.a;

public class z32 {
    public z32(y32 manager) {
    }
}
