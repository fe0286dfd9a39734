// Stand-in for Play Billing's client, written for this app's calls. It reaches no store: it starts
// with no products and no purchases, and every billing flow ends as cancelled by the user. Only a
// test adds products or purchases (products, purchases, flowPurchase). Answers come on the main
// looper.
package c.b.a.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class d_2 extends BillingClient {
    public static final List<SkuDetails> products = new ArrayList<>();
    // Purchases by sku type ("inapp", "subs").
    public static final Map<String, List<Purchase>> purchases = new HashMap<>();
    // A test may set an error answer for purchase queries.
    public static g queryResult = t.l;
    // A test may set the purchase that the next billing flow makes.
    public static Purchase flowPurchase;

    public final PurchasesUpdatedListener listener;
    public boolean connected;
    // Subscriptions supported.
    public boolean h = true;

    public d_2(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean a() {
        return connected;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> {
            connected = true;
            stateListener.onBillingSetupFinished(t.l);
        });
    }

    @Override
    public Purchase.a_2 b(String skuType) {
        if (!connected) {
            return new Purchase.a_2(t.m, null);
        }
        List<Purchase> owned = purchases.get(skuType);
        return new Purchase.a_2(queryResult, queryResult.a == 0 ? new ArrayList<>(owned == null ? new ArrayList<>() : owned) : null);
    }

    @Override
    public void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : products) {
            if (skus.contains(details.a())) {
                found.add(details);
            }
        }
        post(() -> responseListener.onSkuDetailsResponse(connected ? t.l : t.m, found));
    }

    @Override
    public g launchBillingFlow(Activity activity, SkuDetails details) {
        if (!connected) {
            return t.m;
        }
        Purchase bought = flowPurchase;
        flowPurchase = null;
        if (bought == null) {
            post(() -> listener.onPurchasesUpdated(t.j, null));
        } else {
            purchases.computeIfAbsent("subs", type -> new ArrayList<>()).add(bought);
            post(() -> listener.onPurchasesUpdated(t.l, Collections.singletonList(bought)));
        }
        return t.l;
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
