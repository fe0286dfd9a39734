/*
 * Checks the billing layer through the shared BillingManager held by BillingHelper. It covers how
 * long VIP status is cached and whether a new manager still sees it, which purchase lists a query
 * reads, how a failed or empty query shows on the payment screen, and that cancelling the progress
 * dialog cancels a purchase task. Every test starts from TestSupport.reset, because the tests
 * change static fields and the helper singleton.
 */
package com.common.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import app.billing.BillingHelper;
import app.billing.BillingManager;
import app.foundation.task.Task;

import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void purchaseCacheLastsFifteenMinutesAndSurvivesARestart() throws Exception {
        TestSupport.addPurchase();
        TestSupport.connectBilling();
        BillingManager manager = BillingHelper.getInstance().billingManager;
        assertTrue(BillingHelper.getInstance().isVip());
        // cacheExpiry is an absolute time in milliseconds, and 900000 ms is 15 minutes. The
        // one-second window allows for the time that passes between connecting and reading the
        // clock here.
        long expiry = manager.cacheExpiry - System.currentTimeMillis();
        assertTrue(expiry > 899000 && expiry <= 900000);

        // With d_2.purchases emptied, a newly built manager can only report VIP from what the
        // first manager saved. So the cache outlives the instance, and a refresh inside the window
        // keeps VIP.
        c.b.a.a.d_2.purchases.clear();
        BillingManager restarted = new BillingManager(RuntimeEnvironment.getApplication());
        assertTrue(restarted.isVip());
        BillingHelper.getInstance().refresh();
        TestSupport.settle();
        assertTrue(BillingHelper.getInstance().isVip());

        // Moving the expiry one millisecond into the past makes the next refresh drop VIP. A new
        // manager then also reads non-VIP, so the lapsed state is saved as well.
        manager.cacheExpiry = System.currentTimeMillis() - 1;
        BillingHelper.getInstance().refresh();
        TestSupport.settle();
        assertFalse(BillingHelper.getInstance().isVip());
        assertFalse(new BillingManager(RuntimeEnvironment.getApplication()).isVip());
    }

    @Test
    public void queryReadsInAppAndSubscriptionsOnlyWhenSupported() throws Exception {
        List<Purchase> inApp = new ArrayList<>();
        // An extra "inapp" entry with purchaseState 2 sits beside the purchase added by
        // TestSupport, so the result map holds two entries.
        inApp.add(new Purchase("{\"orderId\":\"GPA.2\",\"purchaseState\":2}"));
        c.b.a.a.d_2.purchases.put("inapp", inApp);
        TestSupport.addPurchase();
        BillingManager manager = BillingHelper.getInstance().billingManager;
        Task<?> task = manager.queryPurchases();
        TestSupport.settle();
        assertEquals(2, ((java.util.Map<?, ?>) task.result).size());
        assertTrue(manager.isVip());

        ((c.b.a.a.d_2) manager.billingClient).h = false;
        task = manager.queryPurchases();
        TestSupport.settle();
        assertEquals(1, ((java.util.Map<?, ?>) task.result).size());
        assertFalse(manager.isVip());
    }

    @Test
    public void failedQueryIsShownAndKeepsThePaywall() {
        // The payment screen's button shows this result's message as a toast and starts no other
        // activity.
        c.b.a.a.d_2.queryResult = new c.b.a.a.g(6, "Billing is unavailable");
        PaymentActivity payment = TestSupport.start(PaymentActivity.class);
        payment.findViewById(R.id.btn_ctl).performClick();
        TestSupport.settle();
        assertEquals("Billing is unavailable", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStarted(payment));

        c.b.a.a.d_2.queryResult = c.b.a.a.t.l;
        // Clearing this tag lets the second click past the double-tap guard instead of being
        // swallowed.
        payment.findViewById(R.id.btn_ctl).setTag(R.id.v_f_c, null);
        payment.findViewById(R.id.btn_ctl).performClick();
        TestSupport.settle();
        assertEquals("No active purchase was found", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStarted(payment));
    }

    @Test
    public void cancellingTheProgressDialogCancelsThePurchase() throws Exception {
        TestSupport.addProduct();
        c.b.a.a.d_2.flowPurchase = TestSupport.purchase();
        PaymentActivity payment = TestSupport.start(PaymentActivity.class);
        Task<List<Purchase>> task = BillingHelper.getInstance().purchase(payment);
        // The progress dialog is added by a pending fragment transaction, so it must run before
        // the lookup by the empty tag can find it.
        payment.getSupportFragmentManager().executePendingTransactions();
        DialogFragment progress = (DialogFragment) payment.getSupportFragmentManager().findFragmentByTag("");
        // Cancelling the dialog ends the task as cancelled. VIP stays false and d_2.purchases
        // stays empty even though a flowPurchase was prepared.
        progress.onCancel(progress.getDialog());
        TestSupport.settle();
        assertTrue(task.cancelled);
        assertFalse(BillingHelper.getInstance().isVip());
        assertTrue(c.b.a.a.d_2.purchases.isEmpty());
    }
}
