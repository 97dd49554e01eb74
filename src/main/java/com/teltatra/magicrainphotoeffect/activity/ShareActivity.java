package com.teltatra.magicrainphotoeffect.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import listeners.AlbumPermissionListener;
import app.ui.listeners.ShareInterstitialAdListener;

import com.teltatra.magicrainphotoeffect.R;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.karumi.dexter.Dexter;

import base.BaseActivity;

import java.io.File;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the last content URI built by a share button; each share rebuilds it from imagePath.
     */
    public Uri shareUri;
    public ImageView homeButton,albumButton;
    public InterstitialAd interstitialAd;
    /**
     * Path of the saved image file that every share action reads. onClick returns at once while it
     * is null.
     */
    public String imagePath;
    public ImageView moreButton,facebookButton,instagramButton,whatsappButton;
    public ImageView mainImage;
    public TextView saveText,locationText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        // Loading starts here so the ad has time to become ready before openAlbum checks
        // isAdLoaded.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial1));
        interstitialAd.setAdListener(new ShareInterstitialAdListener(this));
        interstitialAd.loadAd();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Allows sharing file:// URIs on API 24 and above.
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.adsview);
        final AdView adView = (AdView) findViewById(R.id.ads_banner);
        // The banner container is made visible before the request, so the banner can show as soon
        // as an ad arrives.
        linearLayout.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
        homeButton = (ImageView) findViewById(R.id.icHome);
        albumButton = (ImageView) findViewById(R.id.icAlbum);
        mainImage = (ImageView) findViewById(R.id.main_share_image);
        saveText = (TextView) findViewById(R.id.txt_save);
        locationText = (TextView) findViewById(R.id.txt_location);
        moreButton = (ImageView) findViewById(R.id.ivMore);
        facebookButton = (ImageView) findViewById(R.id.ivFacebook);
        instagramButton = (ImageView) findViewById(R.id.ivInsta);
        whatsappButton = (ImageView) findViewById(R.id.ivWhatsapp);

        // homeButton is registered here too, but a later setOnClickListener replaces this with the
        // listener that returns to MainActivity. Only the four share buttons reach onClick.
        homeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);

        getIntent();

        // imagePath is set only when a result bitmap exists. Otherwise it stays null, the location
        // text shows "null", and the share buttons do nothing.
        if (FrameProfileActivity.resultBitmap != null) {
            imagePath = common.TextStyle.savedImagePath;
            mainImage.setImageBitmap(FrameProfileActivity.resultBitmap);
        }
            saveText.setText(null);
            saveText.setText("Image Saved.");
            locationText.setText(strings.StringUtils.newBuilder("Location :").append(imagePath).toString());
            homeButton.setVisibility(View.VISIBLE);
            albumButton.setAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ShareActivity.this, MainActivity.class);
                    // An existing MainActivity is brought back and the activities above it are
                    // closed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });

        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23, storage access is a runtime permission, so read and write are both
                // requested through Dexter and the result goes to AlbumPermissionListener. Older
                // versions grant these at install and open the album directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    final ShareActivity shareActivity = ShareActivity.this;

                    if (shareActivity == null) {
                        throw null;
                    } else {
                        Dexter.withActivity(shareActivity)
                                .withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                                .withListener(new AlbumPermissionListener(shareActivity)).check();
                    }
                } else {
                    openAlbum();
                }
            }
        });
            mainImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The translucent theme lets the preview float over this screen, and a tap
                    // outside closes it.
                    final Dialog dialog = new Dialog(ShareActivity.this, android.R.style.Theme_Translucent);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ShareActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    dialog.setContentView(R.layout.activity_full_screen_view1);
                    // The dialog covers the whole display, width by height.
                    dialog.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
                    dialog.setCanceledOnTouchOutside(true);
                    // When there is no result bitmap, the dialog's image view is left unset.
                    if (FrameProfileActivity.resultBitmap != null) {
                        ((ImageView) dialog.findViewById(R.id.iv_image)).setImageBitmap(FrameProfileActivity.resultBitmap);
                    }
                    dialog.show();
                }
            });
        }

        /**
         * Goes to MyAlbumActivity, clearing any activities above an existing instance, and closes
         * this screen. It then shows the interstitial only if loading has finished, so a slow ad
         * is skipped rather than waited for.
         */
        public void openAlbum() {
            Intent intent = new Intent(this, MyAlbumActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }

    @Override
    public void onBackPressed() {
        // Back always returns to MainActivity, the same way the home button does, instead of to
        // the previous screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

        @Override
        public void onClick(View view) {
            Context context;
            String message;
            Intent intent;
            if (this.imagePath == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.ivFacebook:
                    // The authority must match the app's FileProvider declaration, and the file
                    // must lie in a path that provider shares, or getUriForFile throws.
                    this.shareUri = FileProvider.getUriForFile(this, "com.teltatra.magicrainphotoeffect.provider", new File(this.imagePath));
                    intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    StringBuilder sb = new StringBuilder();
                    // The text extra is the app title followed by a store link that ends in this
                    // app's own package name.
                    sb.append("Magic Rain Photo Effect\nCreated By : https://play.google.com/store/apps/details?id=");
                    sb.append(getApplicationContext().getPackageName());
                    intent.putExtra("android.intent.extra.TEXT", sb.toString());
                    // The content URI is built on every version but attached only on API 24 and
                    // above; older versions get a plain file URI.
                    intent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? this.shareUri : Uri.fromFile(new File(this.imagePath)));
                    try {
                        // setPackage pins the intent to one app. If that app is not installed,
                        // startActivity throws ActivityNotFoundException, and the catch turns it
                        // into a toast message.
                        intent.setPackage("com.facebook.katana");
                        startActivity(intent);
                        return;
                    } catch (Exception e) {
                        // The catch only picks the toast text; breaking out of the switch reaches
                        // the single Toast call at the end.
                        context = getApplicationContext();
                        message = "Facebook doesn't installed";
                        break;
                    }
                case R.id.ivInsta:
                    this.shareUri = FileProvider.getUriForFile(this, "com.teltatra.magicrainphotoeffect.provider", new File(this.imagePath));
                    intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("Magic Rain Photo Effect\nCreated By : https://play.google.com/store/apps/details?id=");
                    sb3.append(getApplicationContext().getPackageName());
                    intent.putExtra("android.intent.extra.TEXT", sb3.toString());
                    intent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? this.shareUri : Uri.fromFile(new File(this.imagePath)));
                    try {
                        intent.setPackage("com.instagram.android");
                        startActivity(intent);
                        return;
                    } catch (Exception e) {
                        context = getApplicationContext();
                        message = "Instragram doesn't installed";
                        break;
                    }
                case R.id.ivMore:
                    intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append("Magic Rain Photo Effect\nCreated By : https://play.google.com/store/apps/details?id=");
                    sb5.append(getApplicationContext().getPackageName());
                    intent.putExtra("android.intent.extra.TEXT", sb5.toString());
                    // More always uses a content URI built with the application context, whatever
                    // the API level, and lets the user pick any app that accepts images.
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(getApplicationContext(), "com.teltatra.magicrainphotoeffect.provider", new File(this.imagePath)));
                    startActivity(Intent.createChooser(intent, "Share Image using"));
                    return;
                case R.id.ivWhatsapp:
                    this.shareUri = FileProvider.getUriForFile(this, "com.teltatra.magicrainphotoeffect.provider", new File(this.imagePath));
                    intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Magic Rain Photo Effect\nCreated By : https://play.google.com/store/apps/details?id=");
                    sb2.append(getApplicationContext().getPackageName());
                    intent.putExtra("android.intent.extra.TEXT", sb2.toString());
                    intent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? this.shareUri : Uri.fromFile(new File(this.imagePath)));
                    try {
                        intent.setPackage("com.whatsapp");
                        startActivity(intent);
                        return;
                    } catch (Exception e) {
                        context = getApplicationContext();
                        message = "WhatsApp doesn't installed";
                        break;
                    }
                default:
                    return;
            }
            // This line is reached only from the catch branches above.
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

    @Override
    public void onDestroy() {
        // The interstitial is released before the activity is torn down.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
