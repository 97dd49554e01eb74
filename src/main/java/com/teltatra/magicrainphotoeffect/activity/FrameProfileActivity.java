/*
 * Runs the photo editing screen: the cropped photo from SampleCropActivity is shown with a chosen
 * rain image and an optional border, and the user can filter it, add image and text stickers, then
 * save the composed result. Five bottom tabs each hide some panels, show their own and recolor the
 * tab icons and labels. The sticker tab closes its panel on a second tap, tracked by the
 * stickerMode flag. The list adapters report taps by position to applyEffect, onFrameSelected and
 * onBorderSelected. Text stickers arrive through onActivityResult after TextActivity fills the
 * shared TextStyle fields. Done draws mainFrame into a bitmap, writes it as a JPEG under external
 * storage, opens ShareActivity and shows an interstitial ad if one has loaded.
 */
package com.teltatra.magicrainphotoeffect.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.InstFilterAdapter;
import app.ui.adapters.ProfileFrameAdapter;
import app.ui.adapters.ProfileFrameAltAdapter;
import app.ui.adapters.StickerAdapter;
import app.ui.listeners.FrameProfileAdListener;
import app.ui.listeners.FrameProfileCloseListener;
import app.ui.listeners.FrameProfileItemClickListener;

import com.teltatra.magicrainphotoeffect.R;
import com.teltatra.magicrainphotoeffect.sticker.StickerView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import listeners.EffectApplyListener;
import listeners.FrameSelectListener;
import listeners.ProfileFrameListener;

import model.FrameItem;

import effects.Effect;
import effects.EffectItem;

import thumbnails.EffectRepository;

import effectpack.EffectLoader;

import stickers.Sticker;
import stickers.TextSticker;

import common.TextStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Activity that is also the click listener for its own buttons and the callback target for the
 * list adapters, which receive this instance in their constructors.
 */
@SuppressWarnings("all")
public class FrameProfileActivity extends AppCompatActivity implements View.OnClickListener, FrameSelectListener, EffectApplyListener, ProfileFrameListener {
    /**
     * Container drawn into the saved bitmap on done, so whatever its children show at that moment
     * becomes the output image.
     */
    public FrameLayout mainFrame;
    public FrameLayout stickerLayout;
    /**
     * Items for frameList; onFrameSelected indexes this list, so the frame tab picks from the rain
     * images. It holds 39 entries: rain_10 through rain_38 first, then rain_0 through rain_9.
     */
    public List<FrameItem> rainItems;
    /**
     * Items for borderList, read by onBorderSelected; 24 entries. Position 0 is frame_00000, but
     * selecting it clears the border instead of showing that drawable.
     */
    public List<FrameItem> frameItems;
    public ProfileFrameAltAdapter rainAdapter;
    public ProfileFrameAdapter frameAdapter;
    public LinearLayout borderButton;
    public LinearLayout backgroundLayout;
    public LinearLayout frameButton;
    public LinearLayout effectButton;
    public LinearLayout stickerButton;
    public LinearLayout textButton;
    public ImageView backButton;
    public ImageView doneButton;

    public LinearLayout effectLayout;
    public LinearLayout borderLayout;
    public RecyclerView frameList;
    /**
     * frameImage shows the rain choice, photoImage the original or filtered photo, and borderImage
     * the border choice.
     */
    public ImageView frameImage;
    public ImageView photoImage;
    public ImageView borderImage;
    public LinearLayout freeLayout;
    public RelativeLayout childLayout;
    public RecyclerView effectList;
    public RecyclerView borderList;
    public List<EffectItem> effectItems;
    public InstFilterAdapter effectAdapter;
    /**
     * Unfiltered photo from the crop screen, assigned only in onCreate, so each effect is applied
     * to the original rather than to an earlier filtered result.
     */
    public Bitmap sourceBitmap;

    public ImageView frameIcon;
    public ImageView borderIcon;
    public ImageView effectIcon;
    public ImageView stickerIcon;
    public ImageView textIcon;
    public TextView frameLabel;
    public TextView borderLabel;
    public TextView effectLabel;
    public TextView stickerLabel;
    public TextView textLabel;
    public Animation jumpAnimation;
    public StickerAdapter stickerAdapter;


    /**
     * Drawable ids passed to StickerAdapter, filled in onCreate with 91 entries in the order they
     * are added.
     */
    public ArrayList<Integer> stickerIds;
    public int selectedTab;
    /**
     * Last image composed by the done button. Because it is static, it stays reachable after this
     * activity finishes until the next save replaces it.
     */
    public static Bitmap resultBitmap;


    public StickerView stickerView;
    /**
     * True while the sticker panel is open; only the sticker tab reads it. The text, effect,
     * border, frame, close and done actions set it back to false.
     */
    public Boolean stickerMode = false;
    /**
     * Most recent text sticker added for request code 101; request 103 builds a local sticker and
     * leaves this field unchanged.
     */
    public TextSticker currentSticker;

    /**
     * Created and loaded in onCreate, shown after a successful save only if loading finished, and
     * destroyed in onDestroy.
     */
    public InterstitialAd interstitialAd;

    /**
     * Creates the sticker id list at construction so it already exists when onCreate appends to
     * it.
     */
    public FrameProfileActivity() {
        stickerIds = new ArrayList<>();
    }



    /**
     * Builds the whole screen in one pass: ads, views, click wiring, the photo, the three list
     * adapters, the sticker grid and the sticker view. The findViewById calls must come before the
     * listener and adapter setup, which dereference those fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frameprofile);

        // The interstitial is requested now so it can load while the user edits; the done handler
        // checks isAdLoaded before showing it.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial1));
        interstitialAd.setAdListener(new FrameProfileAdListener(this));
        interstitialAd.loadAd();

        // Loads the native library once per screen creation, before any tab can be tapped;
        // System.loadLibrary throws UnsatisfiedLinkError if the library cannot be found, which
        // would end onCreate here.
        System.loadLibrary("NativeImageProcessor");

        // The jump animation plays on the done button, and its end callback performs the save.
        jumpAnimation = AnimationUtils.loadAnimation(this, R.anim.jump);
        LinearLayout adsview = findViewById(R.id.adsview);
        AdView adView = findViewById(R.id.ads_banner);
        // The banner container is forced visible, and the banner gets a default request each time
        // the screen is created.
        adsview.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());

        backButton = findViewById(R.id.iv_back);
        doneButton = findViewById(R.id.iv_done);
        freeLayout = findViewById(R.id.lyt_free);
        mainFrame = findViewById(R.id.mainFrame);

        frameImage = findViewById(R.id.frmimg);
        photoImage = findViewById(R.id.photoimg);
        borderImage = findViewById(R.id.borimg);
        borderButton = findViewById(R.id.btnBorder);
        frameButton = findViewById(R.id.btnFrame);
        effectButton = findViewById(R.id.btnEffect);
        stickerButton = findViewById(R.id.btnSticker);
        textButton = findViewById(R.id.btnText);
        childLayout = findViewById(R.id.lytchild);
        backgroundLayout = findViewById(R.id.lyt_background);
        effectLayout = findViewById(R.id.lyt_effect);
        borderLayout = findViewById(R.id.lyt_border);
        stickerLayout = findViewById(R.id.lyt_stickerview);

        frameIcon = findViewById(R.id.iv_frame);
        borderIcon = findViewById(R.id.iv_border);
        effectIcon = findViewById(R.id.iv_effect);
        textIcon = findViewById(R.id.iv_text);
        stickerIcon = findViewById(R.id.iv_sticker);

        frameLabel = findViewById(R.id.tv_frame);
        borderLabel = findViewById(R.id.tv_border);
        effectLabel = findViewById(R.id.tv_effect);
        stickerLabel = findViewById(R.id.tv_sticker);
        textLabel = findViewById(R.id.tv_text);

        frameList = findViewById(R.id.framelistview);
        effectList = findViewById(R.id.effctlistview);
        borderList = findViewById(R.id.borderlistview);

        // All tab buttons, back, done and the main frame share onClick, which switches on the view
        // id.
        mainFrame.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        borderButton.setOnClickListener(this);
        effectButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        // Reads the static bitmap left by SampleCropActivity, so that screen must set it before
        // starting this one. If it is null, the photo view is empty and non-zero effect positions
        // fail inside applyEffect's catch.
        sourceBitmap = SampleCropActivity.croppedBitmap;
        photoImage.setImageBitmap(sourceBitmap);
        freeLayout.setOnClickListener(new FrameProfileCloseListener(this));

        // Rain list for the frame tab, in the order passed to the adapter; index 0 becomes the
        // starting image below.
        rainItems = new ArrayList<>();
        rainItems.clear();

        rainItems.add(new FrameItem(R.drawable.rain_10, R.drawable.rain_10));
        rainItems.add(new FrameItem(R.drawable.rain_11, R.drawable.rain_11));
        rainItems.add(new FrameItem(R.drawable.rain_12, R.drawable.rain_12));
        rainItems.add(new FrameItem(R.drawable.rain_13, R.drawable.rain_13));
        rainItems.add(new FrameItem(R.drawable.rain_14, R.drawable.rain_14));
        rainItems.add(new FrameItem(R.drawable.rain_15, R.drawable.rain_15));
        rainItems.add(new FrameItem(R.drawable.rain_16, R.drawable.rain_16));
        rainItems.add(new FrameItem(R.drawable.rain_17, R.drawable.rain_17));
        rainItems.add(new FrameItem(R.drawable.rain_18, R.drawable.rain_18));
        rainItems.add(new FrameItem(R.drawable.rain_19, R.drawable.rain_19));
        rainItems.add(new FrameItem(R.drawable.rain_20, R.drawable.rain_20));
        rainItems.add(new FrameItem(R.drawable.rain_21, R.drawable.rain_21));
        rainItems.add(new FrameItem(R.drawable.rain_22, R.drawable.rain_22));
        rainItems.add(new FrameItem(R.drawable.rain_23, R.drawable.rain_23));
        rainItems.add(new FrameItem(R.drawable.rain_24, R.drawable.rain_24));
        rainItems.add(new FrameItem(R.drawable.rain_25, R.drawable.rain_25));
        rainItems.add(new FrameItem(R.drawable.rain_26, R.drawable.rain_26));
        rainItems.add(new FrameItem(R.drawable.rain_27, R.drawable.rain_27));
        rainItems.add(new FrameItem(R.drawable.rain_28, R.drawable.rain_28));
        rainItems.add(new FrameItem(R.drawable.rain_29, R.drawable.rain_29));
        rainItems.add(new FrameItem(R.drawable.rain_30, R.drawable.rain_30));
        rainItems.add(new FrameItem(R.drawable.rain_31, R.drawable.rain_31));
        rainItems.add(new FrameItem(R.drawable.rain_32, R.drawable.rain_32));
        rainItems.add(new FrameItem(R.drawable.rain_33, R.drawable.rain_33));
        rainItems.add(new FrameItem(R.drawable.rain_34, R.drawable.rain_34));
        rainItems.add(new FrameItem(R.drawable.rain_35, R.drawable.rain_35));
        rainItems.add(new FrameItem(R.drawable.rain_36, R.drawable.rain_36));
        rainItems.add(new FrameItem(R.drawable.rain_37, R.drawable.rain_37));
        rainItems.add(new FrameItem(R.drawable.rain_38, R.drawable.rain_38));
        rainItems.add(new FrameItem(R.drawable.rain_0, R.drawable.rain_0));
        rainItems.add(new FrameItem(R.drawable.rain_1, R.drawable.rain_1));
        rainItems.add(new FrameItem(R.drawable.rain_2, R.drawable.rain_2));
        rainItems.add(new FrameItem(R.drawable.rain_3, R.drawable.rain_3));
        rainItems.add(new FrameItem(R.drawable.rain_4, R.drawable.rain_4));
        rainItems.add(new FrameItem(R.drawable.rain_5, R.drawable.rain_5));
        rainItems.add(new FrameItem(R.drawable.rain_6, R.drawable.rain_6));
        rainItems.add(new FrameItem(R.drawable.rain_7, R.drawable.rain_7));
        rainItems.add(new FrameItem(R.drawable.rain_8, R.drawable.rain_8));
        rainItems.add(new FrameItem(R.drawable.rain_9, R.drawable.rain_9));

        // Horizontal, non-reversed layout; the same setup is repeated for borderList and
        // effectList.
        frameList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        frameList.setItemAnimator(new DefaultItemAnimator());
        rainAdapter = new ProfileFrameAltAdapter(this, rainItems, this);
        frameList.setAdapter(rainAdapter);

        // Shows rain_10, the first list entry, before any tap; an exception here is only printed.
        try {
            frameImage.setImageResource(rainItems.get(0).frame);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Border choices for the border tab; onBorderSelected reads this list by the reported
        // position.
        frameItems = new ArrayList<>();
        frameItems.clear();

        frameItems.add(new FrameItem(R.drawable.frame_00000, R.drawable.frame_00000));
        frameItems.add(new FrameItem(R.drawable.frame_00005, R.drawable.frame_00005));
        frameItems.add(new FrameItem(R.drawable.frame_00007, R.drawable.frame_00007));
        frameItems.add(new FrameItem(R.drawable.frame_00015, R.drawable.frame_00015));
        frameItems.add(new FrameItem(R.drawable.frame_00016, R.drawable.frame_00016));
        frameItems.add(new FrameItem(R.drawable.frame_00017, R.drawable.frame_00017));
        frameItems.add(new FrameItem(R.drawable.frame_00019, R.drawable.frame_00019));
        frameItems.add(new FrameItem(R.drawable.frame_00020, R.drawable.frame_00020));
        frameItems.add(new FrameItem(R.drawable.frame_00021, R.drawable.frame_00021));
        frameItems.add(new FrameItem(R.drawable.frame_00022, R.drawable.frame_00022));
        frameItems.add(new FrameItem(R.drawable.frame_00024, R.drawable.frame_00024));
        frameItems.add(new FrameItem(R.drawable.frame_00025, R.drawable.frame_00025));
        frameItems.add(new FrameItem(R.drawable.frame_00003, R.drawable.frame_00003));
        frameItems.add(new FrameItem(R.drawable.frame_00004, R.drawable.frame_00004));
        frameItems.add(new FrameItem(R.drawable.frame_00008, R.drawable.frame_00008));
        frameItems.add(new FrameItem(R.drawable.frame_00009, R.drawable.frame_00009));
        frameItems.add(new FrameItem(R.drawable.frame_00010, R.drawable.frame_00010));
        frameItems.add(new FrameItem(R.drawable.frame_00011, R.drawable.frame_00011));
        frameItems.add(new FrameItem(R.drawable.frame_00013, R.drawable.frame_00013));
        frameItems.add(new FrameItem(R.drawable.frame_00014, R.drawable.frame_00014));
        frameItems.add(new FrameItem(R.drawable.frame_00056, R.drawable.frame_00056));
        frameItems.add(new FrameItem(R.drawable.frame_00057, R.drawable.frame_00057));
        frameItems.add(new FrameItem(R.drawable.frame_00058, R.drawable.frame_00058));
        frameItems.add(new FrameItem(R.drawable.frame_00059, R.drawable.frame_00059));

        borderList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        borderList.setItemAnimator(new DefaultItemAnimator());
        frameAdapter = new ProfileFrameAdapter(this, frameItems, this);
        borderList.setAdapter(frameAdapter);

        // Sets frameImage to the first rain entry again, giving the same image as the earlier
        // call.
        try
        {
            frameImage.setImageResource(rainItems.get(0).frame);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }


        // Sticker ids in the order handed to StickerAdapter, mixing emoji, sticker, rainbow and
        // sparkle drawables; 91 in total.
        stickerIds.add(R.drawable.emoji_22);
        stickerIds.add(R.drawable.emoji_23);
        stickerIds.add(R.drawable.emoji_24);
        stickerIds.add(R.drawable.emoji_25);
        stickerIds.add(R.drawable.emoji_26);
        stickerIds.add(R.drawable.emoji_27);
        stickerIds.add(R.drawable.emoji_28);
        stickerIds.add(R.drawable.emoji_29);
        stickerIds.add(R.drawable.emoji_30);
        stickerIds.add(R.drawable.emoji_31);

        stickerIds.add(R.drawable.emoji_32);
        stickerIds.add(R.drawable.emoji_33);
        stickerIds.add(R.drawable.emoji_34);
        stickerIds.add(R.drawable.emoji_35);
        stickerIds.add(R.drawable.emoji_36);
        stickerIds.add(R.drawable.emoji_37);
        stickerIds.add(R.drawable.sticker1);
        stickerIds.add(R.drawable.sticker2);
        stickerIds.add(R.drawable.sticker4);
        stickerIds.add(R.drawable.sticker5);

        stickerIds.add(R.drawable.sticker7);
        stickerIds.add(R.drawable.sticker8);
        stickerIds.add(R.drawable.sticker9);
        stickerIds.add(R.drawable.sticker15);
        stickerIds.add(R.drawable.sticker16);
        stickerIds.add(R.drawable.sticker17);
        stickerIds.add(R.drawable.sticker18);
        stickerIds.add(R.drawable.emoji_9);
        stickerIds.add(R.drawable.emoji_19);
        stickerIds.add(R.drawable.emoji_20);

        stickerIds.add(R.drawable.emoji_21);
        stickerIds.add(R.drawable.sticker3);
        stickerIds.add(R.drawable.sticker11);
        stickerIds.add(R.drawable.sticker14);
        stickerIds.add(R.drawable.rainbow_00001);
        stickerIds.add(R.drawable.rainbow_00002);
        stickerIds.add(R.drawable.rainbow_00003);
        stickerIds.add(R.drawable.rainbow_00004);
        stickerIds.add(R.drawable.rainbow_00005);
        stickerIds.add(R.drawable.rainbow_00006);
        stickerIds.add(R.drawable.rainbow_00007);
        stickerIds.add(R.drawable.rainbow_00008);
        stickerIds.add(R.drawable.rainbow_00009);
        stickerIds.add(R.drawable.rainbow_00010);
        stickerIds.add(R.drawable.rainbow_00011);
        stickerIds.add(R.drawable.rainbow_00016);
        stickerIds.add(R.drawable.rainbow_00020);
        stickerIds.add(R.drawable.sticker12);
        stickerIds.add(R.drawable.sticker13);
        stickerIds.add(R.drawable.emoji_7);
        stickerIds.add(R.drawable.emoji_10);
        stickerIds.add(R.drawable.emoji_11);
        stickerIds.add(R.drawable.emoji_12);
        stickerIds.add(R.drawable.emoji_13);
        stickerIds.add(R.drawable.emoji_14);
        stickerIds.add(R.drawable.emoji_15);
        stickerIds.add(R.drawable.emoji_16);
        stickerIds.add(R.drawable.emoji_17);
        stickerIds.add(R.drawable.emoji_18);
        stickerIds.add(R.drawable.sparkle_00001);
        stickerIds.add(R.drawable.sparkle_00002);
        stickerIds.add(R.drawable.sparkle_00003);
        stickerIds.add(R.drawable.sparkle_00004);
        stickerIds.add(R.drawable.sparkle_00005);
        stickerIds.add(R.drawable.sparkle_00006);
        stickerIds.add(R.drawable.sparkle_00007);
        stickerIds.add(R.drawable.sparkle_00008);
        stickerIds.add(R.drawable.sparkle_00009);
        stickerIds.add(R.drawable.sparkle_00010);
        stickerIds.add(R.drawable.sparkle_00011);
        stickerIds.add(R.drawable.sparkle_00012);
        stickerIds.add(R.drawable.sparkle_00013);
        stickerIds.add(R.drawable.sparkle_00014);
        stickerIds.add(R.drawable.sparkle_00015);
        stickerIds.add(R.drawable.sparkle_00016);
        stickerIds.add(R.drawable.sparkle_00017);
        stickerIds.add(R.drawable.sparkle_00018);
        stickerIds.add(R.drawable.sparkle_00019);
        stickerIds.add(R.drawable.sparkle_00020);
        stickerIds.add(R.drawable.sparkle_00021);
        stickerIds.add(R.drawable.sparkle_00022);
        stickerIds.add(R.drawable.sticker_00022);
        stickerIds.add(R.drawable.sticker_00023);
        stickerIds.add(R.drawable.sticker_00024);
        stickerIds.add(R.drawable.sticker_00025);
        stickerIds.add(R.drawable.emoji_1);
        stickerIds.add(R.drawable.emoji_2);
        stickerIds.add(R.drawable.emoji_3);
        stickerIds.add(R.drawable.emoji_4);
        stickerIds.add(R.drawable.emoji_5);
        stickerIds.add(R.drawable.emoji_6);


        // Grid item clicks go to FrameProfileItemClickListener, which receives this activity. The
        // close icon is handled by onClick's ic_close_sticker case.
        GridView gallery = findViewById(R.id.gridStickerList);
        stickerAdapter = new StickerAdapter(this, stickerIds);
        gallery.setAdapter(stickerAdapter);

        ImageView close = findViewById(R.id.ic_close_sticker);
        close.setOnClickListener(this);

        gallery.setOnItemClickListener(new FrameProfileItemClickListener(this));

        // Sticker canvas setup: default icons, a white background, unlocked and constrained, with
        // redraw requests so the new state is drawn.
        stickerView = findViewById(R.id.sticker_view);
        stickerView.configDefaultIcons();
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.locked = false;
        stickerView.invalidate();
        stickerView.constrained = true;
        stickerView.postInvalidate();

        // Tapping the sticker view itself unlocks it and redraws.
        stickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerView.locked = false;
                stickerView.invalidate();
            }
        });

        // Listener assigned as a field. Each event only logs, except onStickerClicked, which turns
        // controls back on.
        stickerView.stickerListener = new StickerView.StickerListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {
                Log.d("Sticker", "onStickerAdded");
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                Log.d("Sticker", "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                Log.d("Sticker", "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                Log.d("Sticker", "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                Log.d("Sticker", "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
                Log.d("Sticker", "onStickerFlipped");
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                // Clicking a sticker re-enables touch, which the tab buttons turn off. Text
                // stickers are passed to selectSticker.
                stickerView.setControlsEnabled(true);
                if (sticker instanceof TextSticker) {
                    stickerView.selectSticker(sticker);
                    stickerView.invalidate();
                }
                Log.d("Sticker", "onStickerClicked");
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                Log.d("Sticker", "onDoubleTapped: double tap will be with two click");
            }
        };
    }

    /**
     * Handles every click wired in onCreate. Each tab first disables sticker controls and resets
     * all five tabs to white, then colors its own icon and label and sets panel visibilities.
     * Panels a case does not name keep their previous visibility.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSticker:
                disableStickerTouch();
                resetTabHighlights();

                stickerLabel.setTextColor(getResources().getColor(R.color.seleted1));
                stickerIcon.setColorFilter(ContextCompat.getColor(this, R.color.seleted1));

                // a second tap on the sticker tab closes the sticker panel
                if (this.stickerMode) {
                    childLayout.setVisibility(View.GONE);
                    frameList.setVisibility(View.GONE);
                    effectList.setVisibility(View.GONE);
                    stickerLayout.setVisibility(View.GONE);
                    borderLayout.setVisibility(View.GONE);
                    this.stickerMode = false;
                } else {
                    childLayout.setVisibility(View.GONE);
                    frameList.setVisibility(View.GONE);
                    effectList.setVisibility(View.GONE);
                    borderLayout.setVisibility(View.GONE);
                    stickerLayout.setVisibility(View.VISIBLE);
                    this.stickerMode = true;
                }
                break;

            // The text tab closes the panels and opens TextActivity with request code 101. The
            // sticker is built in onActivityResult only if that screen returns RESULT_OK.
            case R.id.btnText:
                disableStickerTouch();
                resetTabHighlights();

                textLabel.setTextColor(getResources().getColor(R.color.seleted1));
                textIcon.setColorFilter(ContextCompat.getColor(this, R.color.seleted1));

                this.stickerMode = false;
                childLayout.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                borderLayout.setVisibility(View.GONE);

                startActivityForResult(new Intent(this, TextActivity.class), 101);
                break;

            // The effect tab shows childLayout with the effect list, hides the background layout,
            // and then rebuilds the list contents.
            case R.id.btnEffect:
                disableStickerTouch();
                resetTabHighlights();

                effectLabel.setTextColor(getResources().getColor(R.color.seleted1));
                effectIcon.setColorFilter(ContextCompat.getColor(this, R.color.seleted1));

                this.stickerMode = false;
                childLayout.setVisibility(View.VISIBLE);
                backgroundLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.VISIBLE);
                frameList.setVisibility(View.GONE);
                effectList.setVisibility(View.VISIBLE);
                borderLayout.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);

                // Both thumbnails are scaled to 100 by 80 pixels without filtering. Every loaded
                // effect shares the single thumbBitmap instance, while the no-filter entry has its
                // own.
                Bitmap thumbBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gallryimg), 100, 80, false);
                Bitmap noneThumbBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gallryimgnone), 100, 80, false);

                if (thumbBitmap == null) {
                    return;
                }

                // Rebuilds the shared effect list on every tap of the effect tab. The no-filter
                // entry is added first, which is what makes position 0 in applyEffect mean
                // "original photo".
                EffectRepository.clear();
                effectItems = new ArrayList<>();
                effectItems.clear();

                // first entry shows the photo without a filter
                EffectItem noneEffect = new EffectItem();
                noneEffect.thumbnail = noneThumbBitmap;
                EffectRepository.items.add(noneEffect);

                // For example, if EffectLoader returns 3 effects, the repository holds 4 items:
                // index 0 is the no-filter entry and indexes 1 to 3 are the effects in loader
                // order.
                List<Effect> rawEffects = EffectLoader.load(this);
                for (Effect effect : rawEffects) {
                    EffectItem item = new EffectItem();
                    item.thumbnail = thumbBitmap;
                    item.effect = effect;
                    EffectRepository.items.add(item);
                }

                // The adapter gets the list returned after the entries have been added, so its
                // order matches the positions reported back to applyEffect.
                effectItems.addAll(EffectRepository.loadItems(this));

                // A new InstFilterAdapter over the rebuilt list replaces the previous one on every
                // tap of this tab.
                effectList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                effectList.setItemAnimator(new DefaultItemAnimator());
                effectAdapter = new InstFilterAdapter(this, effectItems, this);
                effectList.setAdapter(effectAdapter);
                break;

            // The border tab shows childLayout with borderLayout and borderList, and hides the
            // background layout and the other lists.
            case R.id.btnBorder:
                disableStickerTouch();
                resetTabHighlights();

                borderLabel.setTextColor(getResources().getColor(R.color.seleted1));
                borderIcon.setColorFilter(ContextCompat.getColor(this, R.color.seleted1));

                this.stickerMode = false;
                childLayout.setVisibility(View.VISIBLE);
                backgroundLayout.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                borderLayout.setVisibility(View.VISIBLE);
                borderList.setVisibility(View.VISIBLE);
                effectList.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                break;

            // The frame tab shows the background layout and frameList, the rain picker, and hides
            // the border and effect lists.
            case R.id.btnFrame:
                disableStickerTouch();
                resetTabHighlights();

                frameLabel.setTextColor(getResources().getColor(R.color.seleted1));
                frameIcon.setColorFilter(ContextCompat.getColor(this, R.color.seleted1));

                this.stickerMode = false;
                childLayout.setVisibility(View.VISIBLE);
                backgroundLayout.setVisibility(View.VISIBLE);
                borderLayout.setVisibility(View.GONE);
                frameList.setVisibility(View.VISIBLE);
                effectList.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                break;

            // Closes the tool area: childLayout is hidden, while stickerLayout keeps its current
            // visibility.
            case R.id.ivclose:
                disableStickerTouch();
                resetTabHighlights();

                this.stickerMode = false;
                childLayout.setVisibility(View.GONE);
                break;

            // Back only delegates to onBackPressed, with no save and no change to panels,
            // stickerMode or sticker controls.
            case R.id.iv_back:
                onBackPressed();
                break;

            // The X on the sticker panel closes it, as a second tap on the sticker tab does.
            case R.id.ic_close_sticker:
                disableStickerTouch();
                resetTabHighlights();
                this.stickerMode = false;
                stickerLayout.setVisibility(View.GONE);
                break;

            // Done hides the tool area and plays the jump animation; the save runs only when the
            // animation ends, after the tap feedback.
            case R.id.iv_done:
                disableStickerTouch();

                childLayout.setVisibility(View.GONE);
                this.stickerMode = false;

                doneButton.startAnimation(jumpAnimation);
                // The listener is set right after startAnimation. An Animation holds one listener,
                // so this replaces any listener left from an earlier done tap.
                jumpAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // render the edited frame into a bitmap and save it as JPEG
                        Bitmap bitmap = Bitmap.createBitmap(mainFrame.getWidth(), mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        // Drawing mainFrame onto the canvas captures it and its children as
                        // currently shown. mainFrame must have non-zero width and height, because
                        // createBitmap rejects zero sizes.
                        mainFrame.draw(canvas);

                        resultBitmap = bitmap;
                        Log.v("TAG", "saveImageInCache is called");

                        // The output folder is a fixed directory under the external storage root;
                        // mkdirs returns false when the folder already exists, and that result is
                        // ignored.
                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                        String storePath = externalStorageDirectory.getAbsolutePath();
                        File dir = new File(storePath + "/Magic Rain Photo Effect");
                        dir.mkdirs();

                        // Names follow yyyyMMdd_HHmmss in the default time zone: 15 characters
                        // plus .jpeg. Two saves within the same second get the same name, and
                        // FileOutputStream overwrites the earlier file.
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        String filename = timeStamp + ".jpeg";
                        File outFile = new File(dir, filename);
                        outFile.renameTo(outFile);

                        // The file URL and TextStyle.savedImagePath are built from the same
                        // directory and filename as outFile. The path is stored before the write,
                        // so it is set even if the save then fails.
                        String fileUrl = "file://" +
                                externalStorageDirectory
                                        .toString() + "/" + "Magic Rain Photo Effect" + "/" + filename;

                        TextStyle.savedImagePath = externalStorageDirectory
                                .toString() + "/" + "Magic Rain Photo Effect" + "/" + filename;
                        Log.d("cache uri=", fileUrl);

                        // A JPEG quality of 100 is used. The media scanner broadcast makes the new
                        // file appear in galleries. On an I/O failure nothing was saved, so the
                        // editor stays open instead of the share screen.
                        try (FileOutputStream fos = new FileOutputStream(outFile)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                            getApplicationContext().sendBroadcast(
                                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(outFile))
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Image not saved.", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Reached only after a successful write: ShareActivity starts with
                        // FLAG_ACTIVITY_CLEAR_TOP and this screen finishes.
                        Intent intent = new Intent(FrameProfileActivity.this, ShareActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();

                        // The interstitial is shown only if loading completed; otherwise the user
                        // goes straight to ShareActivity.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                break;

            // Taps on the photo or the main frame turn off sticker controls and clear tab
            // highlights, without changing panel visibility or stickerMode.
            case R.id.photoimg:
            case R.id.mainFrame:
                disableStickerTouch();
                resetTabHighlights();
                break;
        }
    }

    /**
     * Receives results from TextActivity. Any result other than RESULT_OK, such as a cancel, adds
     * nothing and leaves the TextStyle fields untouched.
     */
    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent data) {
        super.onActivityResult(requestcode, resultcode, data);

        if (resultcode == RESULT_OK) {
            if (requestcode == 101) {
                // new text sticker from TextActivity
                currentSticker = new TextSticker(this);
                // Request 101 gives the sticker a transparent background drawable before setting
                // its text; request 103 does not.
                currentSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));

                // Text, color and typeface are copied from the static TextStyle fields, and
                // resizeText runs only after all of them and the alignment are set.
                currentSticker.text = TextStyle.text;
                currentSticker.textPaint.setColor(TextStyle.color);
                currentSticker.textPaint.setTypeface(TextStyle.typeface);
                currentSticker.alignment = Layout.Alignment.ALIGN_CENTER;

                currentSticker.resizeText();
                stickerView.locked = false;
                stickerView.invalidate();
                // The view is unlocked before the sticker is added, and controls are enabled
                // afterwards so they are on for the new sticker.
                stickerView.addSticker(currentSticker);
                stickerView.setControlsEnabled(true);

                // Resetting the shared fields keeps the next text entry from inheriting this one's
                // values; this branch resets the color to white.
                TextStyle.text = "";
                TextStyle.color = Color.WHITE;
                TextStyle.typeface = null;
            } else if (requestcode == 103) {
                if (TextStyle.textReady) {
                    TextSticker sticker = new TextSticker(this);
                    sticker.text = TextStyle.text;
                    sticker.textPaint.setColor(TextStyle.color);
                    sticker.textPaint.setTypeface(TextStyle.typeface);
                    sticker.alignment = Layout.Alignment.ALIGN_CENTER;

                    sticker.resizeText();
                    stickerView.addSticker(sticker);
                    stickerView.setControlsEnabled(true);

                    TextStyle.textReady = false;
                    TextStyle.text = "";
                    TextStyle.typeface = null;
                    TextStyle.color = Color.BLACK;
                }
            }
        }
    }

    /**
     * Sets all five tab labels and icons to white. Each tab handler calls this before coloring its
     * own entry, so after a tab tap at most one tab is highlighted.
     */
    public void resetTabHighlights() {
        frameLabel.setTextColor(getResources().getColor(R.color.white));
        borderLabel.setTextColor(getResources().getColor(R.color.white));
        effectLabel.setTextColor(getResources().getColor(R.color.white));
        stickerLabel.setTextColor(getResources().getColor(R.color.white));
        textLabel.setTextColor(getResources().getColor(R.color.white));

        frameIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        borderIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        effectIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        stickerIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        textIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Turns off sticker controls. Tab, close, done, photo and frame taps call this;
     * onStickerClicked and a newly added text sticker turn them back on.
     */
    public void disableStickerTouch() {
        stickerView.setControlsEnabled(false);
    }

    /**
     * Called with the tapped effect position. Position 0 restores the unfiltered photo and ignores
     * effect; any other position filters a mutable ARGB_8888 copy, so sourceBitmap is never
     * changed.
     */
    @Override
    public void applyEffect(Effect effect, int position) {
        try {
            if (position == 0) {
                photoImage.setImageBitmap(sourceBitmap);
            } else {
                Bitmap copied = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                // Any failure, including a null sourceBitmap or an exception from the filter, is
                // printed and leaves the previous image in place.
                Bitmap filtered = effect.apply(copied);
                photoImage.setImageBitmap(filtered);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Frame tab callback: the position indexes rainItems, so position 0 shows rain_10. An
     * out-of-range position is caught and printed, and the current image stays.
     */
    @Override
    public void onFrameSelected(int position) {
        try {
            frameImage.setImageResource(rainItems.get(position).frame);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Border tab callback: position 0 clears the border image, and any other position shows that
     * frameItems entry; for example, position 1 shows frame_00005. Out-of-range positions are
     * caught and printed.
     */
    @Override
    public void onBorderSelected(int position) {
        try {
            if (position == 0) {
                borderImage.setImageBitmap(null);
            } else {
                borderImage.setImageResource(frameItems.get(position).frame);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The interstitial is destroyed before super.onDestroy, so its resources are released along
     * with the screen.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
