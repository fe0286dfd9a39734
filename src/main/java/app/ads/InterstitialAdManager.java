/*
 * Owns one interstitial ad. The constructor configures the ad and starts the first load. showAd
 * either shows an already loaded ad on the main thread, or marks a pending show behind a progress
 * dialog that InterstitialAdListener later completes or gives up on. The listener updates the
 * public fields directly, and nothing synchronizes them.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import app.dialog.ui.ProgressDialogFragment;

import c.g.b.d.a.d_2;
import c.g.b.d.a.i;
import c.g.b.d.f.a.i22;
import c.g.b.d.f.a.v32;

import com.common.recording.foundation.app.AppApplication;

/**
 * 插页广告的加载与展示控制
 */
public class InterstitialAdManager {
    // 类加载时即创建实例并开始加载广告
    static {
        // The instance is created when the class initializes and is not stored here, so only the
        // listener and the ad object hold references to it.
        new InterstitialAdManager();
    }

    // 广告实例
    public i interstitialAd;

    // 从请求展示到实际展示的最短等待时间, 0表示立即播放
    public long minIntervalMillis;

    // 最近一次请求展示广告的时刻
    public long lastShownTime;

    public int failedLoads = 0;

    public boolean pendingShow;

    public ProgressDialogFragment loadingHelper;

    public ResultCallback callback;

    public InterstitialAdManager() {
        interstitialAd = new i(AppApplication.instance);
        interstitialAd.c("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.b(new InterstitialAdListener(this));
        loadAd();
    }

    public final void loadAd() {
        d_2.a_2 builder = new d_2.a_2();
        interstitialAd.a(new d_2(builder, null));
    }

    public void showAd(Activity hostActivity) {
        // 记录该次广告开播时间
        lastShownTime = System.currentTimeMillis();
        minIntervalMillis = 0L;

        // 查询广告是否已加载完成
        v32 adManager = interstitialAd.a;
        boolean loaded;
        try {
            i22 adImpl = adManager.e;
            if (adImpl != null) {
                loaded = adImpl.l();
            } else {
                loaded = false;
            }
        } catch (RemoteException e) {
            c.g.b.d.b.l.e_2.F1("#008 Must be called on the main UI thread.", e);
            loaded = false;
        }

        // 立即展示广告
        if (loaded) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    // 展示广告
                    new ShowAdRunnable(this),
                    0L);
        }
        // 广告还没准备起来
        else {
            pendingShow = true;
            if (loadingHelper == null) {
                loadingHelper = new ProgressDialogFragment();
            }
            loadingHelper.showInActivity(hostActivity);

            // After three failed loads the listener has stopped retrying, so a new show request
            // resets the count and starts a fresh load. Otherwise the load already in flight will
            // trigger the pending show.
            if (failedLoads >= 3) {
                failedLoads = 0;
                loadAd();
            }
        }
    }

    public interface ResultCallback {
        void onResult(boolean success);
    }
}
