/*
 * Static helpers the tests share. reset() runs before each test. settle() and advance() run queued
 * background and main-looper work. addPurchase() and addProduct() fill the static lists of d_2,
 * and start() and nextStarted() create activities and read what they launched.
 */
package com.common.recording;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.billing.BillingHelper;
import app.core.main.framework.task.TaskManager;
import app.dialog.manager.ActivityStack;
import app.dialog.manager.SubscriptionManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Puts the app's and the stand-ins' shared state back between tests, and lets queued work finish.
 */
public final class TestSupport {

    public static void reset() {
        // Lottie tasks then run on the calling thread, so animations load within settle() instead
        // of on another executor.
        com.airbnb.lottie.LottieTask.EXECUTOR = Runnable::run;
        // Nulling these singletons makes the next getInstance build a fresh one.
        BillingHelper.instance = null;
        ActivityStack.sInstance = null;
        SubscriptionManager.instance = null;
        c.b.a.a.d_2.products.clear();
        c.b.a.a.d_2.purchases.clear();
        // Query code 0 and no flow purchase mean purchase queries succeed and the next billing
        // flow ends cancelled.
        c.b.a.a.d_2.queryResult = c.b.a.a.t.l;
        c.b.a.a.d_2.flowPurchase = null;
        // -1 lets ad loads succeed; a value of 0 or more makes them fail with that code.
        c.g.b.d.a.i.failLoadsWith = -1;
        c.f.f0.o.logged.clear();
        d.a.b.n0.c_2.logged.clear();
    }

    /** Runs background work and the main looper until both are quiet. */
    public static void settle() {
        try {
            // Each round waits for an empty task on the app's executor, then idles the main
            // looper. Work chained more than eight hops deep is left pending.
            for (int i = 0; i < 8; i++) {
                TaskManager.getInstance().executor.submit(() -> { }).get();
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            // Failures, including interrupts, become AssertionError, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    public static void advance(long millis) {
        // idleFor moves the looper clock forward and runs messages due within that time; settle()
        // then runs what they queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** Puts an active subscription in the billing stand-in. */
    public static void addPurchase() throws Exception {
        ArrayList<Purchase> list = new ArrayList<>();
        list.add(purchase());
        // Replaces any earlier "subs" list with a one-item list.
        c.b.a.a.d_2.purchases.put("subs", list);
    }

    public static Purchase purchase() throws Exception {
        return new Purchase("{\"orderId\":\"GPA.1\",\"purchaseState\":1}");
    }

    public static void addProduct() throws Exception {
        // Price micros are millionths: 4990000 / 1000000 gives 4.99 USD.
        c.b.a.a.d_2.products.add(new SkuDetails("{\"productId\":\"" + BillingHelper.SKU
                + "\",\"price_amount_micros\":4990000,\"price_currency_code\":\"USD\"}"));
    }

    /** Makes the billing cache current, as a launch does. */
    public static void connectBilling() {
        BillingHelper.getInstance().connect();
        settle();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create through resume and makes the window visible; settle() then lets
        // asynchronous callbacks land before the test reads the activity.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    public static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns, so repeated calls walk the started intents
        // and give null when none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private TestSupport() {
    }
}
