/*
 * Checks what a completed purchase logs, first through a full purchase on the cart page and then
 * with SubscribeListener alone across stored adChannel values.
 */
package com.common.recording;

import static org.junit.Assert.*;

import android.preference.PreferenceManager;

import app.billing.BillingHelper;
import app.billing.SubscribeListener;
import app.foundation.task.Task;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.common.recording.payment.ViewCartActivity;

import d.a.b.n0.a_2;
import d.a.b.n0.c_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void completedPurchaseLogsStartTrialAndSubscribeEvents() throws Exception {
        assertTrue(c.f.e0.e.b && c.f.e0.f.b && c.f.e0.e.d > 0 && c.f.e0.f.d > 0);
        TestSupport.addProduct();
        // The order id GPA.7 must then appear in the StartTrial parameters and as the second
        // entry's transactionId.
        c.b.a.a.d_2.flowPurchase = new Purchase("{\"orderId\":\"GPA.7\",\"purchaseState\":1}");
        ViewCartActivity activity = TestSupport.start(ViewCartActivity.class);
        activity.findViewById(R.id.btn_ctl_step2).performClick();
        TestSupport.settle();

        c.f.f0.o.Event trial = c.f.f0.o.logged.get(0);
        assertEquals("StartTrial", trial.name);
        assertEquals(4.99, trial.value, 1e-9);
        assertEquals("USD", trial.params.getString("fb_currency"));
        assertEquals("GPA.7", trial.params.getString("fb_order_id"));
        // Exactly two entries are expected: SUBSCRIBE, then ADD_TO_WISHLIST, which is the type the
        // next test expects for a non-numeric adChannel.
        assertEquals(2, c_2.logged.size());
        assertEquals(a_2.SUBSCRIBE, c_2.logged.get(0).type);
        assertEquals(a_2.ADD_TO_WISHLIST, c_2.logged.get(1).type);
        assertEquals("GPA.7", c_2.logged.get(1).transactionId);
    }

    @Test
    public void subscribeSecondEventFollowsPaymentMode() throws Exception {
        Task<SkuDetails> task = new Task<>();
        // A finished task carrying the SKU's details, since SubscribeListener is called directly
        // here rather than through PurchaseRequest.
        task.setResult(new SkuDetails("{\"productId\":\"" + BillingHelper.SKU + "\"}"));
        String[] modes = {"1", "2", "x"};
        // expected[i] pairs with modes[i]; "x" is not a number, which AppSettings.getPaymentMode
        // turns into 0.
        a_2[] expected = {a_2.ADD_TO_CART, a_2.VIEW_CART, a_2.ADD_TO_WISHLIST};
        for (int i = 0; i < modes.length; i++) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                    .edit().putString("adChannel", modes[i]).commit();
            // Cleared on each pass, so indexes 0 and 1 hold only this pass's two entries.
            c_2.logged.clear();
            new SubscribeListener(new Purchase("{\"orderId\":\"GPA.1\"}")).onComplete(task);
            assertEquals(a_2.SUBSCRIBE, c_2.logged.get(0).type);
            assertEquals(expected[i], c_2.logged.get(1).type);
        }
    }
}
