/*
 * Handles interstitial ad events for one InterstitialAdManager by reading and writing its public
 * fields. a() reports success to the callback and starts the next load, b() retries failed loads,
 * and e() shows a freshly loaded ad if a show was requested.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import c.g.b.d.a.b_2;

/**
 * 广告系统插页回调
 */
public class InterstitialAdListener extends b_2 {

    public final InterstitialAdManager manager;

    public InterstitialAdListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a() {
        if (manager.callback != null) {
            manager.callback.onResult(true);
        }
        manager.loadAd();
    }

    // 广告加载失败
    @Override
    public void b(int errorCode) {

        // failedLoads counts consecutive failures, and e() resets it to 0. With the limit of 3,
        // the first and second failures reload; the third stops, closes any loading dialog and
        // reports false.
        manager.failedLoads++;

        // 重试3次
        if (manager.failedLoads < 3) {
            manager.loadAd();
        }
        // 中止
        else {
            if (manager.pendingShow) {
                manager.loadingHelper.dismissSafely();
            }
            if (manager.callback != null) {
                manager.callback.onResult(false);
            }
        }
    }

    /**
     * 广告加载成功
     */
    @Override
    public void e() {

        manager.failedLoads = 0;

        // 不显示广告
        if (!manager.pendingShow) {
            return;
        }

        // 立即显示
        manager.loadingHelper.dismissSafely();
        manager.pendingShow = false;

        long elapsed = System.currentTimeMillis() - manager.lastShownTime;
        // The wait is minIntervalMillis minus the time since showAd. showAd sets minIntervalMillis
        // to 0, so on that path the remaining wait is not positive and the ad shows at once.
        if (manager.minIntervalMillis - elapsed <= 0) {
            manager.interstitialAd.e();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    manager.interstitialAd.e();
                }
            }, manager.minIntervalMillis - elapsed);
        }
    }
}
