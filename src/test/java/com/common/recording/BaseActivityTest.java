/*
 * Robolectric checks of behaviour shared by the app's screens: tap debouncing on the add button, a
 * fixed 360dp screen width that keeps the system font scale, immersive bars and the activity
 * stack, and the billing refresh on resume. tearDown resets BaseActivity.baseDensity so the
 * scaling test's value does not carry into other tests.
 */
package com.common.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsetsController;

import app.base.BaseActivity;
import app.billing.BillingHelper;
import app.dialog.manager.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        BaseActivity.baseDensity = 0;
    }

    @Test
    public void addButtonIgnoresTapsWithin800ms() {
        MainActivity main = TestSupport.start(MainActivity.class);
        View add = main.findViewById(R.id.cts_add);
        add.performClick();
        // The tag under R.id.v_f_c holds the time of the last accepted tap; the second tap, right
        // after it, starts nothing and leaves the tag unchanged.
        Object accepted = add.getTag(R.id.v_f_c);
        add.performClick();
        assertEquals(DeviceTypeListActivity.class.getName(),
                TestSupport.nextStarted(main).getComponent().getClassName());
        assertNull(TestSupport.nextStarted(main));
        assertSame(accepted, add.getTag(R.id.v_f_c));
        // Moving the stored time 801 ms back puts the gap just past 800 ms, so the next tap is
        // accepted.
        add.setTag(R.id.v_f_c, System.currentTimeMillis() - 801);
        add.performClick();
        assertEquals(DeviceTypeListActivity.class.getName(),
                TestSupport.nextStarted(main).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w540dp-h960dp-xhdpi")
    public void screensAre360dpWideAndKeepFontScale() {
        Application app = RuntimeEnvironment.getApplication();
        RuntimeEnvironment.setFontScale(1.2f);
        BaseActivity.baseDensity = 0;
        DisplayMetrics metrics = TestSupport.start(PolicyActivity.class).getResources().getDisplayMetrics();
        // The qualifiers give 540dp at xhdpi (2x), which is 1080 px wide. Since 1080 / 360 = 3,
        // density is 3, densityDpi is 3 * 160 = 480, and scaledDensity is 3 * 1.2 = 3.6.
        assertEquals(3f, metrics.density, 0.001f);
        assertEquals(480, metrics.densityDpi);
        assertEquals(3.6f, metrics.scaledDensity, 0.001f);
        assertEquals(3f, app.getResources().getDisplayMetrics().density, 0.001f);
        RuntimeEnvironment.setFontScale(1.5f);
        // After the font scale changes to 1.5 and the application receives the new configuration,
        // density stays 3 while scaledDensity becomes 3 * 1.5 = 4.5.
        app.onConfigurationChanged(app.getResources().getConfiguration());
        metrics = TestSupport.start(PolicyActivity.class).getResources().getDisplayMetrics();
        assertEquals(3f, metrics.density, 0.001f);
        assertEquals(4.5f, metrics.scaledDensity, 0.001f);
    }

    @Test
    public void barsAreImmersiveAndStackTopFollowsCreateAndDestroy() {
        ActivityController<PolicyActivity> first = Robolectric.buildActivity(PolicyActivity.class).setup();
        ActivityController<PolicyActivity> second = Robolectric.buildActivity(PolicyActivity.class).setup();
        // The last created activity is on top. Destroying it makes the first one the top again,
        // and destroying both empties the stack.
        assertSame(second.get(), ActivityStack.getInstance().getTopActivity());
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
                second.get().getWindow().getInsetsController().getSystemBarsBehavior());
        // A status bar color of 0 is fully transparent.
        assertEquals(0, second.get().getWindow().getStatusBarColor());
        second.pause().stop().destroy();
        assertSame(first.get(), ActivityStack.getInstance().getTopActivity());
        first.pause().stop().destroy();
        assertNull(ActivityStack.getInstance().getTopActivity());
    }

    @Test
    public void resumeRefreshesExpiredBillingCache() throws Exception {
        TestSupport.settle();
        TestSupport.reset();
        TestSupport.addPurchase();
        RuntimeEnvironment.getApplication().getSharedPreferences("billing", Context.MODE_PRIVATE)
                .edit().putLong("cacheExpiry", System.currentTimeMillis() - 1).commit();
        TestSupport.start(PolicyActivity.class);
        assertTrue(BillingHelper.getInstance().isVip());
    }
}
