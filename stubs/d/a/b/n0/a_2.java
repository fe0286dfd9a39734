// Stand-in for a Branch SDK internal class, written for this app's calls; works locally.
package d.a.b.n0;

public enum a_2 {
    SUBSCRIBE, ADD_TO_WISHLIST, ADD_TO_CART, VIEW_CART
}
