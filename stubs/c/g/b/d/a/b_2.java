// Stand-in for a Google Mobile Ads SDK internal class, written for this app's calls; works locally.
package c.g.b.d.a;

public abstract class b_2 {
    public void a() {
    }

    public void b(int errorCode) {
    }

    public void e() {
    }
}
