/*
 * Covers the payment screens: PaymentActivity's video, continue and close sequence, the two-step
 * AddToCartPaymentActivity and ViewCartActivity, their GIF headers, and PolicyActivity's asset
 * text. Helpers tap and settle or just click, find the progress DialogFragment by its empty tag,
 * and check that the second paywall was started for request 1090. A RESULT_OK answer to that
 * request opens MainActivity and finishes the screen, while RESULT_CANCELED keeps it open.
 */
package com.common.recording;

import static com.common.recording.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.ui.PaymentDialog;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.common.recording.payment.AddToCartPaymentActivity;
import com.common.recording.payment.ViewCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {
    /**
     * SKU is the toast text when the purchase flow finds no product.
     */
    static final String MAIN = MainActivity.class.getName(), SKU = "Sku is not found";

    @Before
    public void setUp() {
        reset();
    }

    /**
     * Settling lets posted work and task callbacks run before the caller asserts. click alone is
     * used where state must be read before that happens.
     */
    static void tap(Activity a, int id) {
        click(a, id);
        settle();
    }

    // Clears the 800 ms double-tap guard's stored time first, as a later tap would find it.
    static void click(Activity a, int id) {
        a.findViewById(id).setTag(R.id.v_f_c, null);
        a.findViewById(id).performClick();
    }

    // Resumed but not yet shown, so no animation frame has run.
    static <T extends Activity> T resumed(Class<T> type) {
        return Robolectric.buildActivity(type).create().start().resume().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next started intent, so each call checks one new start.
     */
    static String next(Activity a) {
        return nextStarted(a).getComponent().getClassName();
    }

    static void assertOpenedMain(Activity a) {
        assertEquals(MAIN, next(a));
        assertTrue(a.isFinishing());
    }

    /**
     * Fails unless the progress dialog is showing right now.
     */
    static DialogFragment progress(FragmentActivity a) {
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(f.getDialog().isShowing());
        return f;
    }

    static void cancelProgress(FragmentActivity a) {
        // Cancels the way a user would, so the screen's close sequence goes on to its next step.
        progress(a).getDialog().cancel();
        settle();
    }

    static void assertSecondPaywallFor1090(Activity a) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1090, r.requestCode);
        assertEquals(SecondPaymentActivity.class.getName(), r.intent.getComponent().getClassName());
    }

    static void tapPaymentDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    @Test
    public void paymentPlaysMutedLoopAndContinueOpensMainOncePurchased() throws Exception {
        PaymentActivity a = start(PaymentActivity.class);
        assertTrue(text(a, R.id.btn_ftv_price).contains("$4.99 per week"));
        // Registers a 1000 ms source so that a real prepared MediaPlayer can be handed to the
        // screen's listener. The listener must turn on looping and zero the volume that was set to
        // 1 just before.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("v"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource("v");
        mp.prepare();
        mp.setVolume(1f, 1f);
        shadowOf(a.videoView).getOnPreparedListener().onPrepared(mp);
        assertTrue(mp.isLooping());
        assertEquals(0f, shadowOf(mp).getLeftVolume(), 0);
        // Without a purchase, continue only shows a toast and stays. After addPurchase the same
        // button opens main.
        tap(a, R.id.btn_ctl);
        assertEquals("No active purchase was found", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        addPurchase();
        tap(a, R.id.btn_ctl);
        assertOpenedMain(a);
    }

    @Test
    public void paymentCloseGoesThroughAdThenPaymentDialogThenSecondPaywall() throws Exception {
        PaymentActivity a = start(PaymentActivity.class);
        // Back is ignored on this screen.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        tap(a, R.id.tv_pp);
        assertEquals(PolicyActivity.class.getName(), next(a));
        // The first close shows the progress dialog. Later closes show the payment dialog, and
        // both its subscribe and close buttons lead to the second paywall.
        tap(a, R.id.btn_img_close);
        cancelProgress(a);
        assertTrue(a.isVip);
        tap(a, R.id.btn_img_close);
        tapPaymentDialog(R.id.dlg_btn_ss);
        assertSecondPaywallFor1090(a);
        tap(a, R.id.btn_img_close);
        tapPaymentDialog(R.id.dlg_close_img);
        assertSecondPaywallFor1090(a);
        // A cancelled result keeps the screen open, and RESULT_OK opens main.
        a.onActivityResult(1090, Activity.RESULT_CANCELED, null);
        assertFalse(a.isFinishing());
        a.onActivityResult(1090, Activity.RESULT_OK, null);
        assertOpenedMain(a);
    }

    @Test
    public void addToCartStepTwoBuysOnlyAfterStepOne() throws Exception {
        addPurchase();
        connectBilling();
        AddToCartPaymentActivity a = start(AddToCartPaymentActivity.class);
        // With a purchase in place, step two after step one completes the buy and opens main.
        tap(a, R.id.btn_ctl_step1);
        tap(a, R.id.btn_ctl_step2);
        assertOpenedMain(a);
    }

    @Test
    public void addToCartStepOneTogglesAndCloseRunsPurchaseCheck() throws Exception {
        // resumed is used so the rotate animator can be checked before any frame has run.
        AddToCartPaymentActivity a = resumed(AddToCartPaymentActivity.class);
        assertTrue(text(a, R.id.tv_price).startsWith("Add the full"));
        assertTrue(a.rotateAnimator.isStarted());
        // Step one toggles. On, the text reads "Your cart", the action text takes the enabled
        // colour and the rotation stops. A second press reverses all three.
        click(a, R.id.btn_ctl_step1);
        assertTrue(text(a, R.id.tv_price).startsWith("Your cart"));
        assertEquals(a.getColor(R.color.enable_color), a.actionText.getCurrentTextColor());
        assertFalse(a.rotateAnimator.isStarted());
        click(a, R.id.btn_ctl_step1);
        assertTrue(text(a, R.id.tv_price).startsWith("Add the full"));
        assertEquals(a.getColor(R.color.dis_btn_txt_color), a.actionText.getCurrentTextColor());
        assertTrue(a.rotateAnimator.isStarted());
        // Step two does nothing while step one is off, so no toast appears.
        tap(a, R.id.btn_ctl_step2);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Close shows the progress dialog. Cancelling it runs a purchase check that fails with the
        // SKU toast and leaves the screen open.
        tap(a, R.id.btn_img_close);
        cancelProgress(a);
        assertEquals(SKU, ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onActivityResult(1090, Activity.RESULT_OK, null);
        assertOpenedMain(a);
    }

    @Test
    public void viewCartPollsFadesInAndStepTwoBuys() {
        ViewCartActivity a = start(ViewCartActivity.class);
        assertTrue(text(a, R.id.tv_price).startsWith("Your cart"));
        // After 300 ms the list has scrolled further and the footer has faded fully in.
        int x = a.recyclerView.computeHorizontalScrollOffset();
        advance(300);
        assertTrue(a.recyclerView.computeHorizontalScrollOffset() > x);
        assertEquals(1f, a.findViewById(R.id.foot_clt).getAlpha(), 0);
        tap(a, R.id.btn_ctl_step2);
        assertEquals(SKU, ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onActivityResult(1090, Activity.RESULT_OK, null);
        assertOpenedMain(a);
    }

    @Test
    public void viewCartStickAndCloseShowProgressFirstThenPaymentDialog() throws Exception {
        ViewCartActivity a = resumed(ViewCartActivity.class);
        tap(a, R.id.btn_img_close);
        cancelProgress(a);
        assertEquals(SKU, ShadowToast.getTextOfLatestToast());
        // The first stick tap shows the progress dialog and a second shows the payment dialog.
        // After 3300 ms, close goes straight to the payment dialog, whose close button opens the
        // second paywall.
        tap(a, R.id.btn_tv_stick);
        progress(a);
        tap(a, R.id.btn_tv_stick);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaymentDialog);
        ShadowDialog.getLatestDialog().dismiss();
        advance(3300);
        tap(a, R.id.btn_img_close);
        tapPaymentDialog(R.id.dlg_close_img);
        assertSecondPaywallFor1090(a);
    }

    @Test
    public void gifHeadersLoad() throws Exception {
        Activity[] screens = {start(AddToCartPaymentActivity.class), start(ViewCartActivity.class)};
        for (Activity a : screens) {
            android.widget.ImageView header = a.findViewById(R.id.top_gif_img);
            // Glide decodes the GIF in the background, so this sleeps and settles up to 100 times
            // (about 2 s) until the header holds a GifDrawable.
            for (int i = 0; i < 100 && !(header.getDrawable() instanceof GifDrawable); i++) {
                Thread.sleep(20);
                settle();
            }
            assertTrue(header.getDrawable() instanceof GifDrawable);
        }
    }

    @Test
    public void policyShowsAssetText() throws Exception {
        PolicyActivity a = start(PolicyActivity.class);
        String text = text(a, R.id.policyMainWord);
        assertTrue(text.startsWith("Privacy Policy"));
        // The shown text must equal the UTF-8 contents of the strings.xml asset, character for
        // character.
        assertEquals(new String(a.getAssets().open("strings.xml").readAllBytes(), "UTF-8"), text);
    }
}
