// Stand-in for a Branch SDK internal class, written for this app's calls; works locally.
package d.a.b;

public class f {
}
