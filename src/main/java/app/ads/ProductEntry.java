/*
 * Holds a product id; the isSubscription argument is accepted but not stored.
 */
package app.ads;

public final class ProductEntry {
    public final String productId;

    public ProductEntry(String productId, boolean isSubscription) {
        this.productId = productId;
    }
}
