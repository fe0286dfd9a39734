// Stand-in for a Google Mobile Ads SDK internal class, written for this app's calls; works locally.
package c.g.b.d.f.a;

public class a52<T> {
    public final T a;

    public a52(T a) {
        this.a = a;
    }
}
