/*
 * When an AdMob app-install native ad loads, inflates advance_native_layout, fills it through
 * MainActivity.populateInstallAdView and shows it in the dialog's native_ad_container.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.teltatra.magicrainphotoeffect.R;
import com.teltatra.magicrainphotoeffect.activity.MainActivity;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public class MainNativeAdLoadedCallback implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public MainNativeAdLoadedCallback(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        FrameLayout adContainer = dialog.findViewById(R.id.native_ad_container);
        NativeAppInstallAdView adView = (NativeAppInstallAdView) activity.getLayoutInflater()
                .inflate(R.layout.advance_native_layout, null);
        MainActivity.populateInstallAdView(activity, ad, adView);
        // Clearing first keeps a single ad in the container when several loads arrive.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
}
