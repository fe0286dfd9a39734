/*
 * Drives LaunchActivity, with or without a deep link, and returns the screen it opens after the
 * splash. That is PaymentActivity when unpaid and MainActivity with a purchase, while a link's
 * ~channel value picks one of the payment screens and is saved as adChannel.
 */
package com.common.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.common.recording.foundation.app.AppApplication;
import com.common.recording.payment.AddToCartPaymentActivity;
import com.common.recording.payment.ViewCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private String launch(String link) {
        // A null link launches with ACTION_MAIN. Otherwise the link is sent as ACTION_VIEW data.
        Intent intent = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        // After 2100 ms the splash image has faded fully in and the activity has finished, having
        // started exactly one next screen.
        TestSupport.advance(2100);
        assertEquals(1f, activity.findViewById(R.id.img).getAlpha(), 0f);
        assertTrue(activity.isFinishing());
        return TestSupport.nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void startRunsTheServicesThenOpensThePaymentScreenWhenUnpaid() {
        assertEquals(PaymentActivity.class.getName(), launch(null));
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.app_name), app.name);
        // A plain launch also sets the application name from app_name, sets a_2.started, and
        // leaves a non-empty purchases string in the "billing" preferences.
        assertTrue(c.f.f0.b0.a_2.started);
        assertFalse(app.getSharedPreferences("billing", 0).getString("purchases", "").isEmpty());
    }

    @Test
    public void linkChannelIsStoredAndPicksThePaymentScreen() {
        // Channel 2 opens ViewCartActivity and is saved as the string "2".
        assertEquals(ViewCartActivity.class.getName(), launch("recording://open?~channel=2"));
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("adChannel", null));
        // Channel 1 and a link without ~channel both lead to AddToCartPaymentActivity. A
        // non-numeric channel falls back to PaymentActivity.
        assertEquals(AddToCartPaymentActivity.class.getName(), launch("recording://open?~channel=1"));
        assertEquals(AddToCartPaymentActivity.class.getName(), launch("recording://open?other=3"));
        assertEquals(PaymentActivity.class.getName(), launch("recording://open?~channel=tiktok"));
    }

    @Test
    public void activePurchaseOpensTheMainScreen() throws Exception {
        TestSupport.addPurchase();
        assertEquals(MainActivity.class.getName(), launch(null));
    }
}
