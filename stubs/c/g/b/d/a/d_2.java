// Stand-in for a Google Mobile Ads SDK internal class, written for this app's calls; works locally.
package c.g.b.d.a;

public class d_2 {
    public d_2(a_2 builder, Object extras) {
    }

    public static class a_2 {
    }
}
