/*
 * Callback for a Facebook Audience Network interstitial on the profile frame screen. Every event
 * is only written to the log under tag TAG, so loading, showing, clicks and failures change no app
 * state.
 */
package app.ui.listeners;

import android.util.Log;

import com.teltatra.magicrainphotoeffect.activity.FrameProfileActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FrameProfileAdListener implements InterstitialAdListener {
    public final FrameProfileActivity activity;

    public FrameProfileAdListener(FrameProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Displayed and dismissed events are logged at error level, the other events at debug
        // level.
        Log.e("TAG", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("TAG", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A load failure is logged with the SDK's message and is not retried here.
        Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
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
