/*
 * Shows the manager's interstitial ad when run; showAd posts it to the main looper with no delay.
 */
package app.ads;

public class ShowAdRunnable implements Runnable {

    public final InterstitialAdManager manager;

    public ShowAdRunnable(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.interstitialAd.e();
    }
}
