package app.billing;

import app.foundation.task.Task;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.common.recording.foundation.app.AppApplication;

import d.a.b.n0.a_2;
import d.a.b.n0.c_2;

import shared.support.base.util.AppSettings;

public final class SubscribeListener implements Task.CompleteListener<SkuDetails> {
    public final Purchase purchase;

    public SubscribeListener(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public void onComplete(Task<SkuDetails> task) {
        AppApplication app = AppApplication.instance;
        Purchase purchase = this.purchase;
        SkuDetails details = task.result;
        final c_2 firebaseEvent = new c_2(a_2.SUBSCRIBE);
        c_2 wishListEvent;
        // Both events carry the same purchase and SKU details values and are logged through the
        // application.
        firebaseEvent.d(purchase.a());
        firebaseEvent.c(details.a());
        firebaseEvent.a("registrationID", "12345");
        firebaseEvent.b(app);
        // The count picks the second event: 0 gives ADD_TO_WISHLIST, 1 gives ADD_TO_CART, anything
        // else VIEW_CART.
        int receptCount = AppSettings.getPaymentMode(AppApplication.instance);
        if (receptCount == 0) {
            wishListEvent = new c_2(a_2.ADD_TO_WISHLIST);
        } else if (receptCount == 1) {
            wishListEvent = new c_2(a_2.ADD_TO_CART);
        } else {
            wishListEvent = new c_2(a_2.VIEW_CART);
        }
        wishListEvent.d(purchase.a());
        wishListEvent.c(details.a());
        wishListEvent.a("registrationID", "12345");
        wishListEvent.b(app);
    }
}
