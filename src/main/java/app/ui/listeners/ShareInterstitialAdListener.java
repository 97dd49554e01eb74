/*
 * Logs each event of a Facebook interstitial ad on the share screen under tag TAG and changes no
 * state; displayed and dismissed events go to error level, the others to debug level.
 */
package app.ui.listeners;

import android.util.Log;

import com.teltatra.magicrainphotoeffect.activity.ShareActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class ShareInterstitialAdListener implements InterstitialAdListener {
    public final ShareActivity activity;

    public ShareInterstitialAdListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("TAG", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("TAG", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A load failure is only logged with the SDK's message; nothing here retries or falls
        // back.
        Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Nothing here shows the ad once it has loaded.
        Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Interstitial ad impression logged!");
    }
}
