/*
 * Once the SkuDetails for a purchase arrive, sends two c_2 events built the same way: SUBSCRIBE,
 * then one chosen by the payment mode from AppSettings. Each event gets purchase.a() through d,
 * details.a() through c, a fixed registrationID parameter, and is then passed the application
 * through b.
 */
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
        // AppApplication.instance must already be set, since both events and the payment mode
        // lookup use it.
        AppApplication app = AppApplication.instance;
        SkuDetails details = task.result;
        final c_2 subscribeEvent = new c_2(a_2.SUBSCRIBE);
        c_2 sceneEvent;
        subscribeEvent.d(purchase.a());
        subscribeEvent.c(details.a());
        subscribeEvent.a("registrationID", "12345");
        subscribeEvent.b(app);
        // The payment mode picks the second event: 0 gives ADD_TO_WISHLIST, 1 gives ADD_TO_CART,
        // anything else VIEW_CART.
        int paymentMode = AppSettings.getPaymentMode(AppApplication.instance);
        if (paymentMode == 0) {
            sceneEvent = new c_2(a_2.ADD_TO_WISHLIST);
        } else if (paymentMode == 1) {
            sceneEvent = new c_2(a_2.ADD_TO_CART);
        } else {
            sceneEvent = new c_2(a_2.VIEW_CART);
        }
        sceneEvent.d(purchase.a());
        sceneEvent.c(details.a());
        sceneEvent.a("registrationID", "12345");
        sceneEvent.b(app);
    }
}
