/*
 * Lets the user crop one image before moving on. onCreate takes the bitmap from
 * common.TextStyle.selectedBitmap, puts it in the CropImageView with the free ratio selected, and
 * sends every button to onClick. onClick acts on the view ID. The ratio buttons clear all
 * highlights, tint their own icon and label, and change the crop frame. The rotate buttons turn
 * the image a quarter turn, and back goes to BackPressHandler. Done plays a jump animation; when
 * it ends, the crop goes into the static croppedBitmap, FrameProfileActivity opens, this screen
 * finishes, and SplashActivity is asked to show its interstitial ad.
 */
package com.teltatra.magicrainphotoeffect.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatra.magicrainphotoeffect.R;
import com.isseiaoki.simplecropview.CropImageView;

import base.BaseActivity;

public class SampleCropActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backButton, doneButton;
    /**
     * Loaded once in onCreate and reused for every Done tap. setAnimationListener keeps a single
     * listener, so each tap replaces the previous listener instead of adding another.
     */
    public Animation clickAnimation;
    /**
     * Icons, layouts and labels come in matching sets, one per ratio option. The layout is the
     * clickable target whose ID onClick switches on; the icon and label are only tinted to show
     * which option is selected.
     */
    public ImageView freeIcon, ratio916Icon, square11Icon, ratio169Icon, ratio34Icon, ratio43Icon, ratio46Icon, ratio64Icon, originalIcon;
    public LinearLayout freeLayout, ratio169Layout, ratio916Layout, square11Layout, ratio34Layout, ratio43Layout, ratio46Layout, ratio64Layout, originalLayout;
    public TextView freeLabel, ratio169Label, ratio916Label, square11Label, ratio34Label, ratio43Label, ratio46Label, ratio64Label, originalLabel;
    public ImageView rotateLeftButton, rotateRightButton;

    public CropImageView cropImageView;
    /**
     * Copied from common.TextStyle.selectedBitmap in onCreate and used only to fill a crop view
     * that has no image yet.
     */
    public Bitmap defaultBitmap;
    /**
     * Static so the crop outlives this activity's finish(). It is set only when the Done animation
     * ends and stays null until then.
     */
    public static Bitmap croppedBitmap;

    @Override
    public void onBackPressed() {
        // Hardware back and the on-screen back button both go to the same handler.
        BackPressHandler.handle(this);
    }

    @Override
    public void onClick(View view) {
        try {
            // IDs are tested from the outside in: back, then done, then rotation, then the ratio
            // layouts. An unknown ID falls through both defaults and does nothing.
            int id = view.getId();
            if (id != R.id.ivback) {
                if (id != R.id.ivdone) {
                    switch (id) {
                        case R.id.buttonRotateLeft:
                            // ROTATE_M90D turns the image a quarter turn counter-clockwise; the
                            // ROTATE_90D case below turns it clockwise.
                            cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                            return;
                        case R.id.buttonRotateRight:
                            cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                            return;
                        default:
                            switch (id) {
                                case R.id.lll_16_9:
                                    // Each ratio case takes the same three steps. It clears every
                                    // highlight first so only one option stays tinted, tints this
                                    // option's icon and label with seleted1, and then changes the
                                    // crop frame.
                                    clearRatioSelection();
                                    ratio169Icon.setColorFilter(getResources().getColor(R.color.seleted1));
                                    ratio169Label.setTextColor(getResources().getColor(R.color.seleted1));
                                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                                    return;
                                case R.id.lll_1_1:
                                    clearRatioSelection();
                                    square11Icon.setColorFilter(getResources().getColor(R.color.seleted1));
                                    square11Label.setTextColor(getResources().getColor(R.color.seleted1));
                                    cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                                    return;
                                case R.id.lll_3_4:
                                    clearRatioSelection();
                                    ratio34Icon.setColorFilter(getResources().getColor(R.color.seleted1));
                                    ratio34Label.setTextColor(getResources().getColor(R.color.seleted1));
                                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                                    return;
                                case R.id.lll_4_3:
                                    clearRatioSelection();
                                    ratio43Icon.setColorFilter(getResources().getColor(R.color.seleted1));
                                    ratio43Label.setTextColor(getResources().getColor(R.color.seleted1));
                                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                                    return;
                                case R.id.lll_4_6:
                                    clearRatioSelection();
                                    ratio46Icon.setColorFilter(getResources().getColor(R.color.seleted1));
                                    ratio46Label.setTextColor(getResources().getColor(R.color.seleted1));
                                    // setCustomRatio takes width then height, so 4, 6 gives a
                                    // portrait frame: a frame 400 px wide becomes 600 px tall. The
                                    // 6, 4 case below is its landscape mirror.
                                    cropImageView.setCustomRatio(4, 6);
                                    return;
                                case R.id.lll_6_4:
                                    clearRatioSelection();
                                    ratio64Icon.setColorFilter(getResources().getColor(R.color.seleted1));
                                    ratio64Label.setTextColor(getResources().getColor(R.color.seleted1));
                                    cropImageView.setCustomRatio(6, 4);
                                    return;
                                case R.id.lll_9_16:
                                    clearRatioSelection();
                                    ratio916Icon.setColorFilter(getResources().getColor(R.color.seleted1));
                                    ratio916Label.setTextColor(getResources().getColor(R.color.seleted1));
                                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                                    return;
                                case R.id.lll_Original:
                                    clearRatioSelection();
                                    originalIcon.setColorFilter(getResources().getColor(R.color.seleted1));
                                    originalLabel.setTextColor(getResources().getColor(R.color.seleted1));
                                    // FIT_IMAGE makes the frame follow the image's own aspect
                                    // ratio, which is what the Original option offers.
                                    cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                                    return;
                                case R.id.lll_free:
                                    clearRatioSelection();
                                    freeIcon.setColorFilter(getResources().getColor(R.color.seleted1));
                                    freeLabel.setTextColor(getResources().getColor(R.color.seleted1));
                                    cropImageView.setCropMode(CropImageView.CropMode.FREE);
                                    return;
                                default:
                                    return;
                            }
                    }
                } else {
                    // The listener is set just after the animation starts. This still works
                    // because the animation only begins running on a later frame, so
                    // onAnimationEnd fires once it finishes.
                    doneButton.startAnimation(clickAnimation);
                    clickAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The cropped bitmap is taken before finish(), while the view still
                            // holds the image. It travels through the static field, not through
                            // the Intent, which carries no extras.
                            croppedBitmap = cropImageView.getCroppedBitmap();
                            startActivity(new Intent(SampleCropActivity.this, FrameProfileActivity.class));
                            finish();
                            // The ad is requested after the new activity starts, so it appears
                            // over FrameProfileActivity. showInterstitialAd does nothing unless
                            // the ad is ready.
                            SplashActivity.showInterstitialAd();
                        }
                    });
                    return;
                }
            } else {
                BackPressHandler.handle(SampleCropActivity.this);
                return;
            }
        } catch (Exception e) {
            // Any exception during a click is only logged, so the tap has no visible effect.
            e.printStackTrace();
        }
    }

    // Resets every ratio icon and label to the unselected look.
    public final void clearRatioSelection() {
        // A null color filter removes the tint and leaves the icon's own colors, and each label
        // goes back to white. Callers rely on this reset before they tint a single option.
        freeIcon.setColorFilter(null);
        originalIcon.setColorFilter(null);
        square11Icon.setColorFilter(null);
        ratio34Icon.setColorFilter(null);
        ratio43Icon.setColorFilter(null);
        ratio46Icon.setColorFilter(null);
        ratio64Icon.setColorFilter(null);
        ratio916Icon.setColorFilter(null);
        ratio169Icon.setColorFilter(null);
        freeLabel.setTextColor(getResources().getColor(R.color.white));
        originalLabel.setTextColor(getResources().getColor(R.color.white));
        square11Label.setTextColor(getResources().getColor(R.color.white));
        ratio34Label.setTextColor(getResources().getColor(R.color.white));
        ratio43Label.setTextColor(getResources().getColor(R.color.white));
        ratio46Label.setTextColor(getResources().getColor(R.color.white));
        ratio64Label.setTextColor(getResources().getColor(R.color.white));
        ratio916Label.setTextColor(getResources().getColor(R.color.white));
        ratio169Label.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samplecrop);
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.jump);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        freeLayout = (LinearLayout) findViewById(R.id.lll_free);
        originalLayout = (LinearLayout) findViewById(R.id.lll_Original);
        square11Layout = (LinearLayout) findViewById(R.id.lll_1_1);
        ratio34Layout = (LinearLayout) findViewById(R.id.lll_3_4);
        ratio43Layout = (LinearLayout) findViewById(R.id.lll_4_3);
        ratio46Layout = (LinearLayout) findViewById(R.id.lll_4_6);
        ratio64Layout = (LinearLayout) findViewById(R.id.lll_6_4);
        ratio916Layout = (LinearLayout) findViewById(R.id.lll_9_16);
        ratio169Layout = (LinearLayout) findViewById(R.id.lll_16_9);
        freeIcon = (ImageView) findViewById(R.id.ll_free);
        originalIcon = (ImageView) findViewById(R.id.ll_Original);
        square11Icon = (ImageView) findViewById(R.id.ll_1_1);
        ratio34Icon = (ImageView) findViewById(R.id.ll_3_4);
        ratio43Icon = (ImageView) findViewById(R.id.ll_4_3);
        ratio46Icon = (ImageView) findViewById(R.id.ll_4_6);
        ratio64Icon = (ImageView) findViewById(R.id.ll_6_4);
        ratio916Icon = (ImageView) findViewById(R.id.ll_9_16);
        ratio169Icon = (ImageView) findViewById(R.id.ll_16_9);
        freeLabel = (TextView) findViewById(R.id.tv_free);
        originalLabel = (TextView) findViewById(R.id.tv_Original);
        square11Label = (TextView) findViewById(R.id.tv_1_1);
        ratio34Label = (TextView) findViewById(R.id.tv_3_4);
        ratio43Label = (TextView) findViewById(R.id.tv_4_3);
        ratio46Label = (TextView) findViewById(R.id.tv_4_6);
        ratio64Label = (TextView) findViewById(R.id.tv_6_4);
        ratio916Label = (TextView) findViewById(R.id.tv_9_16);
        ratio169Label = (TextView) findViewById(R.id.tv_16_9);
        try {
            // The screen opens with Free highlighted to match the FREE crop mode set just below,
            // so the highlight and the frame start in step.
            clearRatioSelection();
            freeIcon.setColorFilter(getResources().getColor(R.color.seleted1));
            freeLabel.setTextColor(getResources().getColor(R.color.seleted1));
            cropImageView.setCropMode(CropImageView.CropMode.FREE);
            doneButton = (ImageView) findViewById(R.id.ivdone);
            backButton = (ImageView) findViewById(R.id.ivback);
            rotateLeftButton = (ImageView) findViewById(R.id.buttonRotateLeft);
            rotateRightButton = (ImageView) findViewById(R.id.buttonRotateRight);
            // The source image is read from a static field shared with other screens, not from the
            // Intent.
            defaultBitmap = common.TextStyle.selectedBitmap;
            // An image already in the crop view is kept; only an empty view gets defaultBitmap.
            if (cropImageView.getImageBitmap() == null) {
                cropImageView.setImageBitmap(defaultBitmap);
            }
            // Every listener is this activity, so all taps land in onClick. The ratio layouts are
            // registered, not their icons, which is why onClick's cases use the lll_ IDs.
            freeLayout.setOnClickListener(this);
            originalLayout.setOnClickListener(this);
            square11Layout.setOnClickListener(this);
            ratio34Layout.setOnClickListener(this);
            ratio43Layout.setOnClickListener(this);
            ratio46Layout.setOnClickListener(this);
            ratio64Layout.setOnClickListener(this);
            ratio916Layout.setOnClickListener(this);
            ratio169Layout.setOnClickListener(this);
            doneButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            rotateLeftButton.setOnClickListener(this);
            rotateRightButton.setOnClickListener(this);
        } catch (Exception e) {
            // A failure here is only logged. Any listener not yet attached stays unattached, so
            // that button then does nothing.
            e.printStackTrace();
        }
    }
}
