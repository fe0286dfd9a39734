// Stand-in for a Google Mobile Ads SDK internal class, written for this app's calls; works locally.
package c.g.b.d.c;

public class b_2<T> {
    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
