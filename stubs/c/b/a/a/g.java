// Stand-in for Play Billing's BillingResult, written for this app's calls.
package c.b.a.a;

public class g {
    // Response code, 0 is OK.
    public final int a;
    public final String b;

    public g(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
