/*
 * Exercises SecondPaymentActivity under Robolectric: the location request sent with code 2001, the
 * denial dialog, the close button and policy link, and the three-page video pager with its dot
 * indicator. Each test starts from reset() state. Permission answers are fed in by calling
 * onRequestPermissionsResult directly. settle() then runs the work those answers queue before
 * anything is asserted.
 */
package com.common.recording;

import static com.common.recording.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ui.PermissionDialog;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SecondPaymentTest {
    /**
     * The one permission the activity must ask for; it is used both to check the request and to
     * build the answers passed back.
     */
    static final String[] P = {Manifest.permission.ACCESS_COARSE_LOCATION};

    @Before
    public void setUp() {
        // Clears singletons and static billing and ad data so one test's purchase, result or log
        // cannot change the next.
        reset();
    }

    static boolean unlocked(SecondPaymentActivity a) {
        // The locked or unlocked state is read only from the price label; any text that starts
        // with "Unlock all" counts as unlocked.
        return a.priceText.getText().toString().startsWith("Unlock all");
    }

    @Test
    public void grantUnlocksPurchaseAndIsRemembered() throws Exception {
        // With a subscription stored under "subs" and billing connected before the activity
        // starts, the label must still be locked until the permission is granted.
        addPurchase();
        connectBilling();
        SecondPaymentActivity a = start(SecondPaymentActivity.class);
        assertFalse(unlocked(a));
        a.tvButton.performClick();
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertEquals(2001, r.requestCode);
        assertArrayEquals(P, r.requestedPermissions);
        // The grant is recorded in the shadow application first, so a later permission check
        // passes; the callback is then made by hand with result 0, PERMISSION_GRANTED.
        shadowOf(a.getApplication()).grantPermissions(P);
        a.onRequestPermissionsResult(2001, P, new int[]{0});
        assertTrue(unlocked(a));
        a.step2Button.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // A second, freshly started instance must show the unlocked label without any new request.
        assertTrue(unlocked(start(SecondPaymentActivity.class)));
    }

    @Test
    public void denialOrCancelShowsPermissionDialog() {
        SecondPaymentActivity a = start(SecondPaymentActivity.class);
        // Result -1 is PERMISSION_DENIED; it must bring up a PermissionDialog and keep the label
        // locked.
        a.onRequestPermissionsResult(2001, P, new int[]{-1});
        PermissionDialog d = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertFalse(unlocked(a));
        a.step2Button.performClick();
        // Settling first means any toast the click posts would exist before the null check.
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // The positive button must open this package's app details settings, close the dialog and
        // keep the activity alive.
        d.positiveButton.performClick();
        Intent i = nextStarted(a);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        assertEquals("package:" + a.getPackageName(), i.getDataString());
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        // An empty result array, as when the request is cancelled, must be handled like a denial
        // and show the dialog again.
        a.onRequestPermissionsResult(2001, P, new int[0]);
        d = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertFalse(unlocked(a));
        d.negativeButton.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void closeShowsAdThenResultOkAndPrivacyLinkOpensPolicy() {
        SecondPaymentActivity a = start(SecondPaymentActivity.class);
        a.findViewById(R.id.tv_pp).performClick();
        assertEquals(PolicyActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Closing does not finish at once: RESULT_OK and finishing appear only after settle() runs
        // the posted work.
        a.closeButton.performClick();
        assertFalse(a.isFinishing());
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void dotAndVideoFollowSettledPageAndFinishedVideoMovesOn() throws Exception {
        SecondPaymentActivity a = start(SecondPaymentActivity.class);
        assertPage(a, 0);
        ((RecyclerView) a.findViewById(R.id.v_rv)).smoothScrollToPosition(2);
        settle();
        assertPage(a, 2);
        // Ending page 2's video wraps to page 0, and ending page 0's moves to page 1, so a
        // finished video moves to the next page and wraps after the last.
        ended(a, 2);
        assertPage(a, 0);
        ended(a, 0);
        assertPage(a, 1);
    }

    /**
     * For each of the three pages, the dot colour 0xFF1565C0 and playWhenReady must be true
     * exactly at the given page and false at the others.
     */
    static void assertPage(SecondPaymentActivity a, int page) {
        for (int i = 0; i < 3; i++) {
            GradientDrawable dot = (GradientDrawable) a.indicatorLayout.getChildAt(i).getBackground();
            assertEquals(i == page, dot.getColor().getDefaultColor() == 0xFF1565C0);
            assertEquals(i == page, a.adapter.players.get(i).getPlayWhenReady());
        }
    }

    // The player's own listener set, reached by reflection, reports the video as ended.
    @SuppressWarnings("unchecked")
    static void ended(SecondPaymentActivity a, int page) throws Exception {
        Object set = field(field(a.adapter.players.get(page), "player"), "listeners");
        ((ListenerSet<Player.EventListener>) set).sendEvent(Player.EVENT_PLAYBACK_STATE_CHANGED,
                l -> l.onPlaybackStateChanged(Player.STATE_ENDED));
        // Settling lets the activity's reaction to the ended state, the page change, finish before
        // assertPage.
        settle();
    }

    /**
     * Only fields declared on the object's own class are found; an inherited field makes
     * getDeclaredField throw NoSuchFieldException.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
