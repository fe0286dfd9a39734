/*
 * Once the SkuDetails for a purchase arrive, logs a "StartTrial" event through the logger kept by
 * AnalyticsInitializer. The parameters are purchase.a() under fb_order_id and the price currency
 * code.
 */
package app.billing;

import android.os.Bundle;

import app.foundation.task.Task;

import c.f.f0.m;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

public final class StartTrialListener implements Task.CompleteListener<SkuDetails> {
    public final Purchase purchase;

    public StartTrialListener(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public void onComplete(Task<SkuDetails> task) {
        SkuDetails details = task.result;
        Bundle params = new Bundle();
        params.putString("fb_order_id", purchase.a());
        params.putString("fb_currency", details.b.optString("price_currency_code"));
        m fbLogger = AnalyticsInitializer.analyticsLogger;
        // price_amount_micros is divided by one million, so 4990000 becomes 4.99 in currency
        // units.
        double val = details.b.optLong("price_amount_micros");
        fbLogger.a.d("StartTrial", val / 1000000.0d, params, false, c.f.f0.b0.a_2.b());
    }
}
