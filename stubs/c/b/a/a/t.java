// Stand-in for Play Billing's fixed results, written for this app's calls.
package c.b.a.a;

public class t {
    public static final g l = new g(0, "");
    public static final g j = new g(1, "The purchase was cancelled");
    public static final g i = new g(-2, "Subscriptions are not supported");
    public static final g m = new g(-1, "Billing service is not connected");
}
