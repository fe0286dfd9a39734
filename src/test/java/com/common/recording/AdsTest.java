/*
 * Drives InterstitialAdManager in a PolicyActivity and records each callback value in results. The
 * tests check showing at once, giving up after failed loads, waiting out a minimum interval, and
 * one-time ads setup.
 */
package com.common.recording;

import static com.common.recording.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;

import app.ads.AdsInitializer;
import app.ads.InterstitialAdManager;

import c.g.b.d.f.a.y32;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    final List<Boolean> results = new ArrayList<>();
    PolicyActivity host;

    @Before
    public void setUp() {
        reset();
        host = start(PolicyActivity.class);
    }

    InterstitialAdManager manager() {
        InterstitialAdManager m = new InterstitialAdManager();
        m.callback = results::add;
        return m;
    }

    @Test
    public void loadedAdShowsAtOnceAndClosingLoadsTheNext() {
        InterstitialAdManager m = manager();
        settle();
        m.showAd(host);
        settle();
        assertEquals(List.of(true), results);
        m.showAd(host);
        settle();
        assertEquals(List.of(true, true), results);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void threeFailedLoadsGiveUpUntilTheNextShow() {
        // With failLoadsWith at 3, failedLoads reaches 3, the loading dialog closes and the
        // callback gets false; after restoring -1, the next show succeeds.
        c.g.b.d.a.i.failLoadsWith = 3;
        InterstitialAdManager m = manager();
        m.showAd(host);
        settle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
        assertEquals(3, m.failedLoads);
        assertEquals(List.of(false), results);
        c.g.b.d.a.i.failLoadsWith = -1;
        m.showAd(host);
        settle();
        assertEquals(List.of(false, true), results);
    }

    @Test
    public void pendingShowWaitsOutMinInterval() {
        InterstitialAdManager m = manager();
        m.showAd(host);
        // minIntervalMillis is set after showAd, yet the show is expected to wait: nothing happens
        // at 1900 ms, and true arrives at 2000 ms.
        m.minIntervalMillis = 2000;
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        advance(1900);
        assertTrue(results.isEmpty());
        advance(100);
        assertEquals(List.of(true), results);
    }

    @Test
    public void adsInitialiseOnce() {
        // The object must exist before a second AdsInitializer.initialize and still be the same
        // one after it.
        Object first = y32.a().a;
        assertNotNull(first);
        AdsInitializer.initialize(host);
        assertSame(first, y32.a().a);
    }
}
