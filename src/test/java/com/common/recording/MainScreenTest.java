/*
 * Covers MainActivity's device grid and free-try promos. That includes the empty state, adding a
 * device through DeviceTypeListActivity and BrandListActivity, saving across a new MainActivity,
 * opening the matching control screen, the brand list layout, and the subscribe dialog behind
 * free-try. addDevice replays the chain of for-result activities by hand, passing each result back
 * with receiveResult.
 */
package com.common.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import shared.common.ui.util.UiUtils;

import app.core.main.data.BrandNames;
import app.dialog.ui.SubscribeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Looks up a view inside the bound holder at the given adapter position, so that row must
     * already be laid out.
     */
    private static View row(Activity activity, int position, int id) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Adds a device the way the user does: add button, type, brand; both lists close. */
    private static void addDevice(MainActivity main, int type, int brand) {
        // Once the grid shows devices, the add button is hidden and the last adapter item serves
        // as the add tile.
        View add = main.addButton.getVisibility() == View.VISIBLE ? main.addButton
                : row(main, main.itemAdapter.getItemCount() - 1, R.id.item_img);
        // Clears the double-tap guard's stored time so repeated adds are not swallowed.
        add.setTag(R.id.v_f_c, null);
        add.performClick();
        ShadowActivity.IntentForResult typeRequest = shadowOf(main).getNextStartedActivityForResult();
        // The type list must be started for result with request code 1030.
        assertEquals(1030, typeRequest.requestCode);
        DeviceTypeListActivity types = TestSupport.start(DeviceTypeListActivity.class, typeRequest.intent);
        row(types, type, R.id.item_card).performClick();
        ShadowActivity.IntentForResult brandRequest = shadowOf(types).getNextStartedActivityForResult();
        BrandListActivity brands = TestSupport.start(BrandListActivity.class, brandRequest.intent);
        row(brands, brand, R.id.root_ctl).performClick();
        assertTrue(brands.isFinishing());
        // The brand list's result goes to the type list, which must then finish and hand its own
        // result on to main.
        shadowOf(types).receiveResult(brandRequest.intent, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
        assertTrue(types.isFinishing());
        shadowOf(main).receiveResult(typeRequest.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        TestSupport.settle();
    }

    @Test
    public void emptyScreenShowsAddButtonGiftAndFreeTryWhileResumed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, main.addButton.getVisibility());
        assertEquals(View.VISIBLE, main.freeTryLayout.getVisibility());
        assertEquals(View.GONE, main.recyclerView.getVisibility());
        // While resumed, the left promo animates and the right one does not. Pausing stops the
        // left animation.
        controller.pause().resume();
        assertTrue(main.leftAnimation.isAnimating());
        assertFalse(main.rightAnimation.isAnimating());
        controller.pause();
        assertFalse(main.leftAnimation.isAnimating());
    }

    @Test
    public void addedDeviceShowsInTheGridIsSavedOnceAndOpensItsControlScreen() {
        MainActivity main = TestSupport.start(MainActivity.class);
        addDevice(main, 0, 0);
        assertEquals(View.VISIBLE, main.recyclerView.getVisibility());
        assertEquals(View.GONE, main.addButton.getVisibility());
        assertEquals(View.VISIBLE, main.freeTryRightLayout.getVisibility());
        // One device gives a count of 2, the device plus the add tile.
        assertEquals(2, main.itemAdapter.getItemCount());
        addDevice(main, 0, 0);
        addDevice(main, 1, 1);
        addDevice(main, 2, 0);

        MainActivity restarted = TestSupport.start(MainActivity.class);
        // The repeated type 0 and brand 0 is stored once. So the new activity loads three devices
        // plus the add tile, and rows 0 to 2 are types 0 to 2.
        assertEquals(4, restarted.itemAdapter.getItemCount());
        assertEquals(View.VISIBLE, restarted.recyclerView.getVisibility());
        Class<?>[] screens = {TvControlActivity.class, AcControlActivity.class, ProControlActivity.class};
        for (int i = 0; i < 3; i++) {
            row(restarted, i, R.id.item_img).performClick();
            Intent opened = TestSupport.nextStarted(restarted);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Each control screen receives the stored device's username as its "name" extra.
            assertEquals(restarted.itemAdapter.devices.get(i).username, opened.getStringExtra("name"));
        }
    }

    @Test
    public void brandListShowsTheTypesBrandsInTwoSpacedColumns() {
        // The type_name "1" selects the AC brands, which the second cell's text confirms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandListActivity.class).putExtra("type_name", "1");
        BrandListActivity brands = TestSupport.start(BrandListActivity.class, intent);
        RecyclerView rv = brands.findViewById(R.id.rv);
        View first = rv.getChildAt(0);
        View second = rv.getChildAt(1);
        assertEquals(BrandNames.acBrands[1], ((TextView) second.findViewById(R.id.item_brand_name)).getText().toString());
        // Equal tops place the first two cells side by side. The gap between neighbours is 2 × 12
        // dp both across and down.
        assertEquals(first.getTop(), second.getTop());
        assertEquals(2 * UiUtils.dpToPx(brands, 12), second.getLeft() - first.getRight());
        assertEquals(2 * UiUtils.dpToPx(brands, 12), rv.getChildAt(2).getTop() - first.getBottom());
    }

    @Test
    public void backFromTheTypeListAddsNothing() {
        MainActivity main = TestSupport.start(MainActivity.class);
        main.addButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        DeviceTypeListActivity types = TestSupport.start(DeviceTypeListActivity.class, request.intent);
        // Leaving the type list with back returns no device, so the grid stays empty and the add
        // button stays visible.
        types.onBackPressed();
        assertTrue(types.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals(0, main.itemAdapter.getItemCount());
        assertEquals(View.VISIBLE, main.addButton.getVisibility());
    }

    @Test
    public void freeTryOpensSubscribeDialogWhosePurchaseHidesThePromos() throws Exception {
        MainActivity main = TestSupport.start(MainActivity.class);
        // With no product available, the subscribe button closes the dialog and shows the "Sku is
        // not found" toast, and the promo stays visible.
        main.freeTryLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SubscribeDialog && dialog.isShowing());
        dialog.findViewById(R.id.dlg_btn_ss).performClick();
        TestSupport.settle();
        assertFalse(dialog.isShowing());
        assertEquals("Sku is not found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.freeTryLayout.getVisibility());

        // Once a product and a flowPurchase exist, the second attempt makes main VIP, hides the
        // promo and stops its animation.
        TestSupport.addProduct();
        c.b.a.a.d_2.flowPurchase = TestSupport.purchase();
        main.freeTryLayout.setTag(R.id.v_f_c, null);
        main.freeTryLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_btn_ss).performClick();
        TestSupport.settle();
        assertTrue(main.isVip);
        assertEquals(View.GONE, main.freeTryLayout.getVisibility());
        assertFalse(main.leftAnimation.isAnimating());
    }

    @Test
    public void vipHidesBothFreeTryBoxes() throws Exception {
        TestSupport.addPurchase();
        TestSupport.connectBilling();
        MainActivity main = TestSupport.start(MainActivity.class);
        // For a VIP user the right box opens no SubscribeDialog, and both boxes are already
        // hidden.
        main.findViewById(R.id.cts_free_try_right).performClick();
        assertEquals(View.GONE, main.freeTryLayout.getVisibility());
        assertEquals(View.GONE, main.freeTryRightLayout.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SubscribeDialog);
    }
}
