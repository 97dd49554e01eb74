/*
 * Main screen: shows the saved images from the app's storage folder in a three-column grid, starts
 * the gallery pick that leads to the crop screen, and opens MyAlbumActivity. On Android M and
 * later, both actions first pass a Dexter storage-permission check and continue from its callback.
 * The picked image is passed on through static fields (selectedImageUri,
 * TextStyle.selectedBitmap). The grid reads the static ImageStore.images list, which onCreate
 * clears and rescans. Network state decides whether ads and their placeholders are shown, and the
 * back key opens an exit dialog that may load an app-install native ad.
 */
package com.teltatra.magicrainphotoeffect.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.AlbumAdapter;
import app.ui.listeners.MainPlaceholderCallback;
import app.ui.listeners.MainDismissClickListener;
import app.ui.listeners.MainExitClickListener;
import app.ui.listeners.MainNativeAdListener;
import app.ui.listeners.MainNativeAdLoadedCallback;
import app.ui.listeners.MainShareClickListener;
import app.ui.listeners.MainNoOpCallback;

import com.teltatra.magicrainphotoeffect.R;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.AdLoaderBuilderCreator;
import com.google.android.gms.internal.ads.AdUtil;
import com.google.android.gms.internal.ads.AppInstallAdListenerWrapper;
import com.google.android.gms.internal.ads.ClientBroker;
import com.google.android.gms.internal.ads.ClientHolder;
import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.google.android.gms.internal.ads.NativeAdImage;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.google.android.gms.internal.ads.NativeAppInstallAdImpl;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import utils.ImageStore;
import common.TextStyle;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;


public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so the picked Uri outlives this instance; onActivityResult sets it from the picker
     * result.
     */
    public static Uri selectedImageUri;
    public ImageStore imageStore;
    /**
     * Replaced by a new dialog on every back press.
     */
    public Dialog exitDialog;
    public RecyclerView recyclerView;
    public AlbumAdapter adapter;
    public ImageView startButton;
    public TextView emptyText;
    public LinearLayout creationButton;
    /**
     * Loaded once in onCreate and played on the start button before the pick continues.
     */
    public Animation jumpAnimation;
    public NativeAd nativeAd;
    public LinearLayout nativeAdContainer;

    /**
     * Request code 1 is the only code onActivityResult acts on; ACTION_PICK on the external images
     * Uri lets the user choose from the device's images.
     */
    public static void startImagePicker(MainActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Back opens a dialog instead of leaving. setCancelable(false) stops the back key and outside
     * touches from closing it, so only its three views with listeners react.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this, R.style.MyDialog1);
        this.exitDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.exitDialog.setContentView(R.layout.exit_app_dialog);
        this.exitDialog.setCancelable(false);
        LinearLayout adsize = this.exitDialog.findViewById(R.id.adsize);
        boolean isNetworkAvailable = isNetworkAvailable();
        // adsize is made visible whether or not a network is present; only the ad request depends
        // on it.
        adsize.setVisibility(LinearLayout.VISIBLE);
        if (isNetworkAvailable) {
            String adUnitId = getString(R.string.ads_native_advance);
            AdUtil.checkNotNull(this, "context cannot be null");
            ClientBroker clientBroker = ClientHolder.instance.clientBroker;
            MediationAdapterCreator adapterCreator = new MediationAdapterCreator();
            // The loader is built straight from the ads SDK's internal classes, and its loaded-ad
            // callback receives both this activity and the dialog.
            AdLoaderBuilder adLoaderBuilder = new AdLoaderBuilderCreator(clientBroker, this, adUnitId, adapterCreator).create(this, false);

            // Each builder step that can throw RemoteException has its own try, so a failure is
            // only logged and the later steps still run.
            try {
                adLoaderBuilder.setAppInstallAdListener(new AppInstallAdListenerWrapper(new MainNativeAdLoadedCallback(this, dialog)));
            } catch (RemoteException e) {
                AdUtil.logWarning("Failed to add app install ad listener", e);
            }

            // Default video options are wrapped into the native ad options passed to the loader.
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder, null);
            NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
            adOptionsBuilder.videoOptions = videoOptions;
            NativeAdOptions adOptions = adOptionsBuilder.build();

            try {
                adLoaderBuilder.setNativeAdOptions(new NativeAdOptionsParcel(adOptions));
            } catch (RemoteException e) {
                AdUtil.logWarning("Failed to specify native ad options", e);
            }

            try {
                adLoaderBuilder.setAdListener(new AdListenerWrapper(new MainPlaceholderCallback(this)));
            } catch (RemoteException e) {
                AdUtil.logWarning("Failed to set AdListener.", e);
            }

            // Stays null if build throws, and then no ad request is sent.
            AdLoader adLoader = null;
            try {
                adLoader = new AdLoader(this, adLoaderBuilder.build());
            } catch (RemoteException e) {
                AdUtil.logError("Failed to build AdLoader.", e);
            }
            if (adLoader != null) {
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
        ImageView yesButton = this.exitDialog.findViewById(R.id.btn_yes);
        ImageView noButton = this.exitDialog.findViewById(R.id.btn_no);
        this.exitDialog.findViewById(R.id.ivClose).setOnClickListener(new MainDismissClickListener(this));
        yesButton.setOnClickListener(new MainShareClickListener(this));
        noButton.setOnClickListener(new MainExitClickListener(this));
        // Shown right away; the ad load started above finishes asynchronously.
        this.exitDialog.show();
    }

    /**
     * Fills an install-ad layout. The headline, icon, call-to-action and star views are first
     * registered on the NativeAppInstallAdView, then read back and filled from the ad's
     * implementation fields. With video content the MediaView is used and the static image hidden;
     * otherwise the first ad image is shown and the MediaView hidden. setNativeAd runs last, after
     * every asset view is assigned.
     */
    public static void populateInstallAdView(MainActivity activity, NativeAppInstallAd installAd, NativeAppInstallAdView nativeView) {
        String callToAction = null;
        VideoController videoController = installAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new MainNoOpCallback(activity));
        nativeView.setHeadlineView(nativeView.findViewById(R.id.appinstall_headline));
        nativeView.setIconView(nativeView.findViewById(R.id.appinstall_app_icon));
        nativeView.setCallToActionView(nativeView.findViewById(R.id.appinstall_call_to_action));
        nativeView.setStarRatingView(nativeView.findViewById(R.id.appinstall_stars));
        TextView textView = (TextView) nativeView.getHeadlineView();
        NativeAppInstallAdImpl installAdImpl = (NativeAppInstallAdImpl) installAd;
        String headline;
        // A RemoteException here is logged and the headline becomes null; the call-to-action below
        // works the same way, starting from null.
        try {
            headline = installAdImpl.texts.getHeadline();
        } catch (RemoteException e) {
            AdUtil.logError("", e);
            headline = null;
        }
        textView.setText(headline);
        Button callToActionView = (Button) nativeView.getCallToActionView();
        try {
            callToAction = installAdImpl.texts.getCallToAction();
        } catch (RemoteException e) {
            AdUtil.logError("", e);
        }
        callToActionView.setText(callToAction);
        ((ImageView) nativeView.getIconView()).setImageDrawable(installAdImpl.icon.drawable);
        MediaView mediaView = nativeView.findViewById(R.id.appinstall_media);
        ImageView imageView = nativeView.findViewById(R.id.appinstall_image);
        // Without video content, the first of installAdImpl.images is shown, so that
        // list must not be empty on this path.
        if (videoController.hasVideoContent()) {
            nativeView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            nativeView.setImageView(imageView);
            mediaView.setVisibility(ImageView.GONE);
            imageView.setImageDrawable(installAdImpl.images.get(0).drawable);
        }
        // No rating makes the stars INVISIBLE rather than GONE, so they keep their layout space.
        if (installAd.getStarRating() == null) {
            nativeView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeView.getStarRatingView()).setRating(installAd.getStarRating().floatValue());
            nativeView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        nativeView.setNativeAd(installAd);
    }

    /**
     * For llstart, the jump animation plays and the pick only proceeds when it ends. The listener
     * is attached right after starting, before the animation can end, and each click replaces it.
     * For lyt_creation, MyAlbumActivity is opened, behind the permission check on M and later.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llstart:
                this.startButton.startAnimation(this.jumpAnimation);
                this.jumpAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Runtime permission checks exist only from Android M; older versions
                        // grant storage at install time, so the picker opens directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            MainActivity.this.checkPermissionsAndOpen(1);
                        } else {
                            MainActivity.startImagePicker(MainActivity.this);
                        }
                    }
                });
                return;
            case R.id.lyt_creation:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(2);
                    return;
                }
                // Below M: opens the album, finishes this activity, then calls
                // SplashActivity.showInterstitialAd.
                startActivity(new Intent(this, MyAlbumActivity.class));
                finish();
                SplashActivity.showInterstitialAd();
                return;
            default:
                return;
        }
    }

    /**
     * Online, the lyt_banner placeholder is hidden and adsize shown; offline it is the reverse.
     * The native ad container is shown and its ad loaded only when online. The shared image list
     * is then rebuilt from the storage folder for the grid.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        LinearLayout linearLayout = findViewById(R.id.lyt_banner);
        LinearLayout adsizeLayout = findViewById(R.id.adsize);
        if (isNetworkAvailable()) {
            linearLayout.setVisibility(View.GONE);
            adsizeLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            adsizeLayout.setVisibility(View.GONE);
        }

        this.nativeAdContainer = findViewById(R.id.native_ad_container);
        if (isNetworkAvailable()) {
            this.nativeAdContainer.setVisibility(View.VISIBLE);
            this.nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native));
            this.nativeAd.setAdListener(new MainNativeAdListener(this));
            this.nativeAd.loadAd();
        } else {
            this.nativeAdContainer.setVisibility(View.GONE);
        }
        this.jumpAnimation = AnimationUtils.loadAnimation(this, R.anim.jump);
        this.imageStore = new ImageStore(this);
        this.startButton = findViewById(R.id.llstart);
        this.creationButton = findViewById(R.id.lyt_creation);
        this.emptyText = findViewById(R.id.tv_empty);
        this.recyclerView = findViewById(R.id.recycler_view);
        this.startButton.setOnClickListener(this);
        this.creationButton.setOnClickListener(this);
        // Cleared first so the scan replaces what an earlier screen left in the static list rather
        // than adding to it.
        ImageStore.images.clear();
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Magic Rain Photo Effect/");
        ImageStore.scanFiles(mediaStorageDir);
        // The empty check runs before the sort; the adapter is still created and attached for an
        // empty list, with the grid hidden and tv_empty shown.
        if (ImageStore.images.size() <= 0) {
            this.emptyText.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else {
            this.emptyText.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
        // Ascending sort then reverse gives descending natural order.
        Collections.sort(ImageStore.images);
        Collections.reverse(ImageStore.images);
        this.adapter = new AlbumAdapter(this, ImageStore.images);
        this.recyclerView.setAdapter(this.adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(layoutManager);
        // 5dp is converted to pixels for the screen density and rounded, e.g. 15 px at density 3.
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())), true));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Gives every cell of a fixed-span grid equal gaps; with includeEdge the outer edges get the
     * full spacing too.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            int position = recyclerView.getChildAdapterPosition(view);
            int span = this.spanCount;
            int column = position % span;
            if (this.includeEdge) {
                int space = this.spacing;
                rect.left = space - ((column * space) / span);
                rect.right = ((column + 1) * space) / span;
                if (position < span) {
                    rect.top = space;
                }
                rect.bottom = space;
                return;
            }
            // Without edges and the same numbers: column 0 gets 0 and 10, column 1 gets 5 and 5,
            // column 2 gets 10 and 0. Inner gaps are 15, outer edges 0, and the top margin starts
            // from the second row.
            int space = this.spacing;
            rect.left = (column * space) / span;
            rect.right = space - (((column + 1) * space) / span);
            if (position >= span) {
                rect.top = space;
            }
        }
    }

    /**
     * Requests both storage permissions through Dexter and acts only when all are granted. Code 1
     * opens the picker; code 2 opens MyAlbumActivity, finishes this one and calls
     * SplashActivity.showInterstitialAd. Any denial or other code does nothing. A rationale
     * request is continued at once with no explanation shown.
     */
    public void checkPermissionsAndOpen(final int requestCode) {
        MultiplePermissionsListener multiplePermissionsListener = new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    if (requestCode == 1) {
                        MainActivity.startImagePicker(MainActivity.this);
                    } else if (requestCode == 2) {
                        MainActivity.this.startActivity(new Intent(MainActivity.this, MyAlbumActivity.class));
                        MainActivity.this.finish();
                        SplashActivity.showInterstitialAd();
                    }
                }
            }
        };
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(multiplePermissionsListener).check();
    }

    /**
     * "connectivity" is the value of Context.CONNECTIVITY_SERVICE. No active network gives null
     * and so false, and a network still connecting counts as available.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode != 1) {
                return;
            }
            try {
                selectedImageUri = intent.getData();
                // Its result is discarded. If it throws IOException, the decode below is skipped
                // and the crop screen does not open.
                android.provider.MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                String[] projection = {"_data"};
                Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                // The path is read from the first row, so the query must return a row containing
                // the _data column.
                cursor.moveToFirst();
                String path = cursor.getString(cursor.getColumnIndex(projection[0]));
                cursor.close();
                TextStyle.selectedBitmap = BitmapFactory.decodeFile(path);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            startActivity(new Intent(this, SampleCropActivity.class));
            SplashActivity.showInterstitialAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
