/*
 * Exercises the three control screens (TV, AC and Pro), each opened with a "name" extra. Unpaid
 * presses open SecondPaymentActivity. For VIP users, connect opens Wi-Fi settings and back closes
 * the screen, the AC set point is clamped, and a Wi-Fi prompt follows connectivity broadcasts.
 * Helpers open a screen and check the shown name, press views, and pop the next started intent to
 * see where a press led. The round TV menu is measured and drawn before it receives synthetic
 * touches.
 */
package com.common.recording;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.common.recording.widget.RoundMenuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ControlScreensTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Every screen gets the name "Den" and must show it in ftv1, so each test also checks that the
     * extra is passed through.
     */
    static <T extends Activity> T open(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("name", "Den");
        T activity = TestSupport.start(type, intent);
        assertEquals("Den", ((TextView) activity.findViewById(R.id.ftv1)).getText().toString());
        return activity;
    }

    /**
     * nextStarted takes one intent per call, so every gated press must start its own paywall.
     */
    static void assertPaywall(Activity a) {
        Intent next = TestSupport.nextStarted(a);
        assertEquals(SecondPaymentActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The list includes igm_back, so for unpaid users even back leads to the paywall. The final
     * check confirms the screen is still open.
     */
    static void assertGated(Activity a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
            assertPaywall(a);
        }
        assertFalse(a.isFinishing());
    }

    static void tap(RoundMenuView menu, float x, float y) {
        // A DOWN followed by an UP at the same point makes one full press on the menu.
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Requires a laid-out view with a non-zero width. The menu is then drawn once into an
     * off-screen bitmap of its own size before any touch is sent.
     */
    static RoundMenuView drawnMenu(Activity a) {
        RoundMenuView menu = a.findViewById(R.id.menu_round);
        assertTrue(menu.getWidth() > 0);
        menu.draw(new Canvas(Bitmap.createBitmap(menu.getWidth(), menu.getHeight(), Bitmap.Config.ARGB_8888)));
        return menu;
    }

    @Test
    public void tvControlsOpenPaywallWhenUnpaid() {
        TvControlActivity tv = open(TvControlActivity.class);
        RoundMenuView menu = drawnMenu(tv);
        // r is 70% of the half-width. For a view 1000 px wide, cx = 500 and r = 350, so the first
        // point is (850, cy + 1). Each point lies r from the centre in one of four directions, 1
        // px off the axis, and the last point is the centre itself.
        float cx = menu.getWidth() / 2f, cy = menu.getHeight() / 2f, r = cx * 0.7f;
        float[][] points = {{cx + r, cy + 1}, {cx - 1, cy + r}, {cx - r, cy - 1}, {cx + 1, cy - r}, {cx, cy}};
        for (float[] p : points) {
            tap(menu, p[0], p[1]);
            assertPaywall(tv);
        }
        assertGated(tv, R.id.btn_on_off, R.id.btn_vol_add, R.id.igm_back, R.id.btn_connect);
    }

    @Test
    public void acControlsOpenPaywallWhenUnpaid() {
        AcControlActivity ac = open(AcControlActivity.class);
        assertGated(ac, R.id.btn_vol_add, R.id.btn_vol_mins, R.id.btn_on_off, R.id.btn_humm,
                R.id.btn_mode, R.id.igm_back, R.id.btn_connect);
        // The set point starts at 26°C, and the gated presses leave it unchanged.
        assertEquals("26°C", ((TextView) ac.findViewById(R.id.ftv_temp)).getText().toString());
    }

    @Test
    public void proControlsOpenPaywallWhenUnpaid() {
        ProControlActivity pro = open(ProControlActivity.class);
        assertGated(pro, R.id.btn_on_off, R.id.btn_vol_add, R.id.btn_next, R.id.btn_fast,
                R.id.btn_slow, R.id.igm_back, R.id.btn_connect);
    }

    @Test
    public void vipConnectOpensWifiSettingsAndBackFinishes() throws Exception {
        TestSupport.addPurchase();
        TestSupport.connectBilling();
        for (Class<? extends Activity> type : new Class[] {TvControlActivity.class, AcControlActivity.class, ProControlActivity.class}) {
            Activity a = open(type);
            if (a instanceof TvControlActivity) {
                RoundMenuView menu = drawnMenu(a);
                // For a VIP user, a tap on the menu centre starts no activity.
                tap(menu, menu.getWidth() / 2f, menu.getHeight() / 2f);
                assertNull(TestSupport.nextStarted(a));
            }
            a.findViewById(R.id.btn_connect).performClick();
            assertEquals(Settings.ACTION_WIFI_SETTINGS, TestSupport.nextStarted(a).getAction());
            a.findViewById(R.id.igm_back).performClick();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void acSetPointStaysWithinFiveToThirty() throws Exception {
        TestSupport.addPurchase();
        TestSupport.connectBilling();
        AcControlActivity ac = open(AcControlActivity.class);
        TextView temp = ac.findViewById(R.id.ftv_temp);
        // Starting from 26, four presses reach 30. The extra two show the upper limit holding.
        for (int i = 0; i < 6; i++) {
            ac.findViewById(R.id.btn_vol_add).performClick();
        }
        assertEquals("30°C", temp.getText().toString());
        // Twenty-six presses from 30 would reach 4 without a limit, so reading 5 shows the lower
        // bound.
        for (int i = 0; i < 26; i++) {
            ac.findViewById(R.id.btn_vol_mins).performClick();
        }
        assertEquals("5°C", temp.getText().toString());
        assertNull(TestSupport.nextStarted(ac));
    }

    /**
     * Sets the shadowed active network, broadcasts CONNECTIVITY_ACTION, then settles so the
     * screen's receiver runs before the assertions.
     */
    static void network(int type, boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.settle();
    }

    @Test
    public void wifiPromptFollowsConnectivity() {
        for (Class<? extends Activity> type : new Class[] {TvControlActivity.class, AcControlActivity.class, ProControlActivity.class}) {
            Activity a = open(type);
            View prompt = a.findViewById(R.id.layout_wifi), vol = a.findViewById(R.id.layout_vol);
            // Only the TV screen has a separate centre layout. For AC and Pro the centre check
            // repeats the volume check.
            View center = a instanceof TvControlActivity ? a.findViewById(R.id.layout_center) : vol;
            // The cases are Wi-Fi on, mobile on, Wi-Fi on again and Wi-Fi off. Only connected
            // Wi-Fi hides the prompt, and the third case checks recovery after mobile.
            int[][] cases = {{ConnectivityManager.TYPE_WIFI, 1}, {ConnectivityManager.TYPE_MOBILE, 1},
                    {ConnectivityManager.TYPE_WIFI, 1}, {ConnectivityManager.TYPE_WIFI, 0}};
            for (int[] c : cases) {
                network(c[0], c[1] == 1);
                boolean on = c[0] == ConnectivityManager.TYPE_WIFI && c[1] == 1;
                assertEquals(on ? View.GONE : View.VISIBLE, prompt.getVisibility());
                // The controls become INVISIBLE rather than GONE, so they keep their place in the
                // layout while the prompt shows.
                assertEquals(on ? View.VISIBLE : View.INVISIBLE, vol.getVisibility());
                assertEquals(on ? View.VISIBLE : View.INVISIBLE, center.getVisibility());
            }
        }
    }
}
