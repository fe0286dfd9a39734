/*
 * Tests building blocks shared by the screens. These are SubscriptionManager's reaction to a
 * stored subscription status, the bounded pool from FactoryPools, the one-shot binder handoff in
 * BlockingServiceConnection, and Task chaining through continueWith with the ListResultTask and
 * PurchaseFlowTask converters. The subscription status lives in the default SharedPreferences, and
 * every test begins from TestSupport.reset.
 */
package com.common.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.core.util.Pools;

import app.ads.BlockingServiceConnection;
import app.ads.Placeholder;
import app.billing.ListResultTask;
import app.billing.PurchaseFlowTask;
import app.dialog.manager.SubscriptionManager;
import app.dialog.ui.SubscribeDialog;
import app.foundation.task.Task;
import app.pool.FactoryPools;
import app.pool.PoolState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@RunWith(RobolectricTestRunner.class)
public class CommonPartsTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * The subscription tests write the status here, and checkSubscriptionStatus reacts to it.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storedStatus6ShowsSubscribeDialogOnceOverTopActivity() {
        TestSupport.start(MainActivity.class);
        PolicyActivity top = TestSupport.start(PolicyActivity.class);
        // A stored 6 makes the check show SubscribeDialog over the topmost activity, which is
        // PolicyActivity rather than MainActivity beneath it. The check then rewrites the status
        // to 1.
        prefs().edit().putInt("subscription-status", 6).commit();
        SubscriptionManager.getInstance(top).checkSubscriptionStatus();
        SubscribeDialog dialog = (SubscribeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertSame(top, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertEquals(1, prefs().getInt("subscription-status", 0));
        // Storing 6 again and re-checking still leaves a single shown dialog, so the dialog
        // appears only once.
        prefs().edit().putInt("subscription-status", 6).commit();
        SubscriptionManager.getInstance(top).checkSubscriptionStatus();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void status6ShowsNothingOverLaunchScreen() {
        LaunchActivity launch = TestSupport.start(LaunchActivity.class);
        prefs().edit().putInt("subscription-status", 6).commit();
        // When LaunchActivity is on top, the status is still reset to 1, but no dialog is shown.
        SubscriptionManager.getInstance(launch).checkSubscriptionStatus();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, prefs().getInt("subscription-status", 0));
    }

    /**
     * A minimal Poolable whose DefaultState exposes the recycled flag. The pool sets the flag on
     * release and clears it on acquire.
     */
    static class Item implements FactoryPools.Poolable {
        final PoolState.DefaultState state = new PoolState.DefaultState();

        @Override
        public PoolState getState() {
            return state;
        }
    }

    @Test
    public void poolBuildsWhenEmptyAndKeepsUpToSize() {
        List<Item> built = new ArrayList<>();
        // A pool of size 1 whose factory records every Item it builds, so the test can tell a new
        // object from a reused one.
        Pools.Pool<Item> pool = FactoryPools.create(1, () -> {
            Item item = new Item();
            built.add(item);
            return item;
        });
        // Both acquires find the pool empty, so the factory builds two items.
        Item a = pool.acquire();
        Item b = pool.acquire();
        assertEquals(Arrays.asList(a, b), built);
        // The first release fits into the single slot and marks a as recycled. b is refused
        // because the slot is full.
        assertTrue(pool.release(a));
        assertTrue(a.state.recycled);
        assertFalse(pool.release(b));
        // The next acquire hands back the pooled a with the recycled flag cleared, and no third
        // item is built.
        assertSame(a, pool.acquire());
        assertFalse(a.state.recycled);
        assertEquals(2, built.size());
    }

    @Test
    public void takeBinderWaitsForConnectionAndIsSingleUse() throws Exception {
        BlockingServiceConnection connection = new BlockingServiceConnection(new Placeholder());
        // takeBinder blocks until a binder arrives, so it runs on its own thread.
        FutureTask<IBinder> taken = new FutureTask<>(connection::takeBinder);
        new Thread(taken).start();
        // The 50 ms timeout proves the call is still waiting while nothing is connected.
        assertThrows(TimeoutException.class, () -> taken.get(50, TimeUnit.MILLISECONDS));
        IBinder binder = new Binder();
        new Thread(() -> connection.onServiceConnected(null, binder)).start();
        assertSame(binder, taken.get(5, TimeUnit.SECONDS));
        // A later connection does not refill the connection. Once the binder has been taken,
        // takeBinder throws IllegalStateException.
        connection.onServiceConnected(null, new Binder());
        assertThrows(IllegalStateException.class, connection::takeBinder);
    }

    @Test
    public void continueWithConvertsAndFollowsReturnedTask() {
        Task<Object> first = new Task<>();
        Task<Object> inner = new Task<>();
        // The first converter returns a Task, so the chain waits for inner. ListResultTask then
        // passes the list through unchanged.
        Task<Object> chained = first.continueWith(v -> inner).continueWith(new ListResultTask(null));
        List<String> list = Arrays.asList("p");
        first.setResult("x");
        // first has finished, but the chain is still incomplete because inner is pending.
        assertFalse(chained.complete);
        inner.setResult(list);
        assertTrue(chained.isSuccessful());
        assertSame(list, chained.result);
        List<Object> seen = new ArrayList<>();
        // A listener added after completion is called at once with the result.
        chained.addOnCompleteListener(t -> seen.add(t.result));
        assertEquals(Arrays.asList(list), seen);
    }

    @Test
    public void failureSkipsConvertersAndCancelReachesListeners() {
        Task<Object> details = new Task<>();
        List<Object> converted = new ArrayList<>();
        // PurchaseFlowTask receives a null details result and fails with "Sku is not found". The
        // converter after it is skipped, so converted stays empty.
        Task<Object> chained = details.continueWith(new PurchaseFlowTask(null, null, "sku", null, null))
                .continueWith(v -> converted.add(v));
        details.setResult(null);
        assertTrue(chained.isFailed());
        assertEquals("Sku is not found", chained.exception.getMessage());
        assertTrue(converted.isEmpty());
        Task<Object> cancelled = new Task<>();
        List<Task<Object>> heard = new ArrayList<>();
        cancelled.continueWith(new ListResultTask(null)).addOnCompleteListener(heard::add);
        // A cancelled task counts as neither successful nor failed. The cancelled state passes
        // through ListResultTask to the listener.
        cancelled.cancel();
        assertFalse(cancelled.isSuccessful());
        assertFalse(cancelled.isFailed());
        assertTrue(heard.get(0).cancelled);
        assertFalse(heard.get(0).isSuccessful());
    }
}
