/*
 * Logs each interstitial ad event under the main activity's tag. It also keeps the activity's
 * static adsEnabled flag in step with whether the shared static interstitialAd has loaded.
 */
package branolor.remove.unwantedobject.popularappstudio.Activity;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class MainInterstitialAdListener implements InterstitialAdListener {
    private final Popular_MainActivity activity;

    MainInterstitialAdListener(Popular_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(this.activity.tag, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // A new ad is requested right after dismissal so one can be ready for the next display;
        // adsEnabled keeps its value until onError or onAdLoaded changes it.
        Popular_MainActivity.interstitialAd.loadAd();
        Log.e(this.activity.tag, "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Clearing the flag tells code that reads adsEnabled that no ad is ready; it becomes true
        // again only when a later load reaches onAdLoaded.
        Popular_MainActivity.adsEnabled = false;
        Log.e(this.activity.tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(this.activity.tag, "Interstitial ad is loaded and ready to be displayed!");
        Popular_MainActivity.adsEnabled = true;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(this.activity.tag, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(this.activity.tag, "Interstitial ad impression logged!");
    }
}
