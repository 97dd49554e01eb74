/*
 * Runs the landscape photo editor, which puts a rain overlay on a cropped photo and lets the user
 * add a colour effect, picture stickers and text stickers before saving. The photo comes in
 * through SampleCropActivity's static croppedBitmap, and the overlay and effect lists are built in
 * onCreate. A single onClick switch drives the bottom tabs by showing one panel and highlighting
 * one tab. Adapters call back into onFrameSelected and applyEffect. Done renders the whole
 * composition to a bitmap, writes it as a JPEG, hands it on through static fields and opens
 * ShareActivity, with an interstitial ad loaded at creation and shown afterwards if it is ready.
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.InstFilterAdapter;
import app.ui.adapters.LandscapeFrameAdapter;
import app.ui.adapters.StickerAdapter;

import com.teltatra.magicrainphotoeffect.R;
import com.teltatra.magicrainphotoeffect.sticker.StickerView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import listeners.EffectApplyListener;
import listeners.FrameSelectListener;

import stickers.Sticker;
import stickers.TextSticker;

import common.TextStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import effects.Effect;

import effects.EffectItem;
import thumbnails.EffectRepository;

import effectpack.EffectLoader;

import app.ui.listeners.FrameLandScapeCloseListener;
import app.ui.listeners.FrameLandScapeItemClickListener;

import model.FrameItem;

import touch.ImageTouchListener;

/**
 * The activity is its own click listener, frame listener and effect listener, so the adapters
 * built here get this instance and call back into onFrameSelected and applyEffect.
 */
public class FrameLandScapeActivity extends AppCompatActivity implements View.OnClickListener, FrameSelectListener, EffectApplyListener {
    /**
     * Holds the most recently created text sticker; each return from the text screen replaces it
     * with a new instance.
     */
    public TextSticker textSticker;
    public TextView tvFrame;
    public TextView tvEffect;
    public TextView tvSticker;
    public TextView tvAddText;
    public ImageView frameImage;
    public ImageView ivFrame;
    public ImageView ivEffect;
    public ImageView ivAddText;
    public ImageView ivSticker;
    public LinearLayout btnFrame;
    public LinearLayout btnEffect;
    public LinearLayout btnSticker;
    public LinearLayout btnDone;
    public ImageView photoImage;
    public RecyclerView frameListView;
    public RecyclerView effectListView;
    public LandscapeFrameAdapter frameAdapter;
    public InstFilterAdapter effectAdapter;
    public StickerAdapter stickerAdapter;
    /**
     * Drawable ids shown in the sticker grid, in insertion order; onCreate fills it and the grid
     * adapter reads it by position.
     */
    public ArrayList<Integer> stickerList = new ArrayList<>();
    public int selectedPosition;
    public StickerView stickerView;
    public InterstitialAd interstitialAd;
    public Animation jumpAnimation;
    /**
     * Last rendered composition from Done; static, so it outlives this activity after finish().
     */
    public static Bitmap savedBitmap;
    public List<FrameItem> frameList;
    public List<EffectItem> effectItems;
    public FrameLayout mainFrame;
    /**
     * Unfiltered photo from the crop screen. It is never modified here: effects work on copies, so
     * the "none" entry can always restore it.
     */
    public Bitmap sourceBitmap;
    public FrameLayout layoutBottom;
    public ImageView ivClose;
    public FrameLayout layoutStickerView;
    public ProgressBar progressEffect;
    public LinearLayout btnText;
    /**
     * Tracks whether the sticker panel is open, so the sticker tab can act as a toggle. Every
     * other tab that opens or closes panels sets it back to false.
     */
    public Boolean stickerShown = false;

    /**
     * Called by the frame adapter with the tapped row; the index is into frameList, and any
     * failure, such as a bad index, is printed and the current overlay is left as it was.
     */
    @Override
    public void onFrameSelected(int position) {
        try {
            frameImage.setImageResource(frameList.get(position).frame);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Receives the result of the text editor started from the Text tab; nothing happens unless the
     * result is RESULT_OK and the request code matches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 101 is the same request code passed to startActivityForResult in the btnText case;
            // the two must stay in step.
            if (requestCode == 101) {
                textSticker = new TextSticker(FrameLandScapeActivity.this);
                textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
                // Text, colour and typeface are read from TextStyle's static fields rather than
                // from the returned Intent.
                textSticker.text = TextStyle.text;
                textSticker.textPaint.setColor(TextStyle.color);
                textSticker.textPaint.setTypeface(TextStyle.typeface);
                textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
                // Sizing runs after text, paint and alignment are set, so it measures the final
                // content.
                textSticker.resizeText();
                stickerView.showBorder = false;
                stickerView.invalidate();
                stickerView.addSticker(textSticker);
                stickerView.setControlsEnabled(true);
                // The static style is reset to empty text, white and no typeface so the next text
                // sticker does not inherit this one's values.
                TextStyle.text = "";
                TextStyle.color = Color.WHITE;
                TextStyle.typeface = null;
            }
        }
    }

    /**
     * Every branch first turns sticker controls off and resets tab colours, then shows at most one
     * bottom panel: frames, effects or stickers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Taps on the empty frame or the photo only deselect stickers and un-highlight the
            // tabs; the open panels stay as they are.
            case R.id.mainFrame:
                clearStickerSelection();
                resetTabColors();
                break;
            case R.id.photoimg:
                clearStickerSelection();
                resetTabColors();
                break;
            // Shows the frame list inside layoutBottom and hides the effect list and the sticker
            // panel.
            case R.id.btnFrame:
                clearStickerSelection();
                resetTabColors();
                stickerShown = false;
                tvFrame.setTextColor(getResources().getColor(R.color.seleted1));
                ivFrame.setColorFilter(ContextCompat.getColor(this, R.color.seleted1));
                layoutBottom.setVisibility(View.VISIBLE);
                frameListView.setVisibility(View.VISIBLE);
                effectListView.setVisibility(View.GONE);
                layoutStickerView.setVisibility(View.GONE);
                break;
            // The effect list is rebuilt from scratch on each tap of this tab, including its
            // thumbnails and adapter.
            case R.id.btnEffect:
                clearStickerSelection();
                resetTabColors();
                stickerShown = false;
                tvEffect.setTextColor(getResources().getColor(R.color.seleted1));
                ivEffect.setColorFilter(ContextCompat.getColor(this, R.color.seleted1));
                layoutBottom.setVisibility(View.VISIBLE);
                frameListView.setVisibility(View.GONE);
                effectListView.setVisibility(View.VISIBLE);
                layoutStickerView.setVisibility(View.GONE);
                // One gallery image serves as the thumbnail for every effect, and a second image
                // serves the "none" entry.
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.gallryimg);
                Bitmap effectIcon = BitmapFactory.decodeResource(getResources(), R.drawable.gallryimgnone);
                // Thumbnails are scaled to a fixed 100 by 80 pixels without filtering, whatever
                // the source image size.
                Bitmap iconScaled = Bitmap.createScaledBitmap(icon, 100, 80, false);
                Bitmap effectIconScaled = Bitmap.createScaledBitmap(effectIcon, 100, 80, false);
                if (iconScaled == null) {
                    return;
                }
                // The shared repository is cleared first, so repeated taps do not keep adding the
                // same items again.
                EffectRepository.clear();
                effectItems = new ArrayList<>();
                effectItems.clear();

                // The "none" entry goes in ahead of every loaded effect; applyEffect treats
                // position 0 as restoring the unfiltered photo.
                EffectItem noneEffectItem = new EffectItem();
                noneEffectItem.thumbnail = effectIconScaled;
                EffectRepository.items.add(noneEffectItem);

                // Each loaded effect gets its own item that shares the same scaled thumbnail
                // bitmap.
                ArrayList<Effect> fxList = EffectLoader.load(FrameLandScapeActivity.this);
                for (Effect fx : fxList) {
                    EffectItem item = new EffectItem();
                    item.thumbnail = iconScaled;
                    item.effect = fx;

                    EffectRepository.items.add(item);
                }
                // The adapter's list is whatever loadItems returns after the items above were
                // added to the repository.
                effectItems.addAll(EffectRepository.loadItems(FrameLandScapeActivity.this));
                effectListView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                effectListView.setItemAnimator(new DefaultItemAnimator());
                // The third argument registers this activity as the EffectApplyListener, so taps
                // reach applyEffect.
                effectAdapter = new InstFilterAdapter(this, effectItems, this);
                effectListView.setAdapter(effectAdapter);
                break;
            // The tab is highlighted in both branches, so a second tap that closes the panel still
            // leaves the sticker tab coloured.
            case R.id.btnSticker:
                clearStickerSelection();
                resetTabColors();
                tvSticker.setTextColor(getResources().getColor(R.color.seleted1));
                ivSticker.setColorFilter(ContextCompat.getColor(this, R.color.seleted1));
                // A second tap on the sticker tab closes the sticker panel again
                if (stickerShown) {
                    stickerShown = false;
                    layoutBottom.setVisibility(View.GONE);
                    frameListView.setVisibility(View.GONE);
                    effectListView.setVisibility(View.GONE);
                    layoutStickerView.setVisibility(View.GONE);
                } else {
                    layoutBottom.setVisibility(View.GONE);
                    frameListView.setVisibility(View.GONE);
                    effectListView.setVisibility(View.GONE);
                    layoutStickerView.setVisibility(View.VISIBLE);
                    stickerShown = true;
                }
                break;
            // Closes every panel before leaving for the text editor; the new sticker is added in
            // onActivityResult.
            case R.id.btnText:
                clearStickerSelection();
                resetTabColors();
                stickerShown = false;
                layoutBottom.setVisibility(View.GONE);
                frameListView.setVisibility(View.GONE);
                effectListView.setVisibility(View.GONE);
                layoutStickerView.setVisibility(View.GONE);
                // After resetTabColors this branch highlights nothing, so all four tabs show white
                // while the text screen is open.
                startActivityForResult(new Intent(FrameLandScapeActivity.this, TextActivity.class), 101);
                break;
            // Hides only the outer bottom container, and the inner list visibilities are kept as
            // they were. Reopening Frame or Effect sets them again.
            case R.id.ivclose:
                clearStickerSelection();
                resetTabColors();
                stickerShown = false;
                layoutBottom.setVisibility(View.GONE);
                break;
            // Saving waits for the jump animation to end, so the capture and file write happen in
            // onAnimationEnd, not at the tap.
            case R.id.btnDone:
                clearStickerSelection();
                layoutBottom.setVisibility(View.GONE);
                // The listener is attached right after the animation starts, on the same thread,
                // so it is in place before the animation can end.
                btnDone.startAnimation(jumpAnimation);
                jumpAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The capture is the size of mainFrame at that moment, so the view must
                        // already be laid out with a non-zero width and height. At ARGB_8888 (four
                        // bytes per pixel), a 1080 by 720 frame needs 1080 × 720 × 4 = 3,110,400
                        // bytes.
                        Bitmap bitmap = Bitmap.createBitmap(mainFrame.getWidth(), mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
                        // Drawing mainFrame onto the canvas renders its children, photo, overlay
                        // and stickers, in their current on-screen state, since controls were
                        // turned off at the top of this case.
                        mainFrame.draw(new Canvas(bitmap));
                        // Kept in static fields so the next screen can read the rendered bitmap
                        // without passing it through the Intent; ShareActivity shows
                        // FrameProfileActivity.resultBitmap.
                        savedBitmap = bitmap;
                        FrameProfileActivity.resultBitmap = bitmap;
                        Log.v("TAG", "saveImageInCache is called");
                        // The output folder sits under the external storage root; mkdirs does
                        // nothing if the folder already exists.
                        File imagePath = Environment.getExternalStorageDirectory();
                        String path = imagePath.getAbsolutePath();
                        File dir = new File(path + "/" + "Magic Rain Photo Effect");
                        dir.mkdirs();
                        // The name is the current time to the second, 15 characters plus ".jpeg".
                        // Two saves within the same second produce the same name, and the later
                        // write replaces the earlier file.
                        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";

                        File file = new File(dir, fileName);
                        file.renameTo(file);

                        String imgurl = "file://" + imagePath.getAbsolutePath();
                        imgurl = imgurl + "/" + "Magic Rain Photo Effect" + "/" + fileName;
                        TextStyle.savedImagePath = imagePath.getAbsolutePath() + "/" + "Magic Rain Photo Effect" + "/" + fileName;

                        Log.d("cache uri=", imgurl);
                        // JPEG quality 100 is the highest setting. The stream is closed by
                        // try-with-resources even if the explicit close fails.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            // Asks the media scanner to index the new file so it shows up in
                            // gallery apps.
                            getApplicationContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Nothing was saved, so the editor stays open instead of the share screen.
                            Toast.makeText(getApplicationContext(), "Image not saved.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Reached only after a successful write. CLEAR_TOP pairs with finish() so
                        // this editor does not stay on the back stack under the share screen.
                        Intent intent = new Intent(FrameLandScapeActivity.this, ShareActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        // The ad is shown only if one finished loading. Otherwise the user goes
                        // straight on, and nothing waits for a pending load.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
        }
    }

    /**
     * Wires up the views, loads the ad and native library, builds the overlay and sticker lists,
     * shows the first overlay, and sets up the sticker view and its callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the layout is inflated without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_framelandscape);
        // The native image library is loaded here during creation, ahead of any tap on the effect
        // tab.
        System.loadLibrary("NativeImageProcessor");
        jumpAnimation = AnimationUtils.loadAnimation(this, R.anim.jump);
        loadInterstitialAd();
        mainFrame = (FrameLayout) findViewById(R.id.mainFrame);
        frameImage = (ImageView) findViewById(R.id.frmimg);
        photoImage = (ImageView) findViewById(R.id.photoimg);
        btnFrame = (LinearLayout) findViewById(R.id.btnFrame);
        btnEffect = (LinearLayout) findViewById(R.id.btnEffect);
        btnSticker = (LinearLayout) findViewById(R.id.btnSticker);
        btnText = (LinearLayout) findViewById(R.id.btnText);
        btnDone = (LinearLayout) findViewById(R.id.btnDone);
        layoutBottom = (FrameLayout) findViewById(R.id.lytbottom);
        ivClose = (ImageView) findViewById(R.id.ivclose);
        layoutStickerView = (FrameLayout) findViewById(R.id.lyt_stickerview);
        progressEffect = (ProgressBar) findViewById(R.id.progress_effect);
        ivFrame = (ImageView) findViewById(R.id.iv_frame);
        ivEffect = (ImageView) findViewById(R.id.iv_effect);
        ivAddText = (ImageView) findViewById(R.id.iv_addtext);
        ivSticker = (ImageView) findViewById(R.id.iv_sticker);
        tvFrame = (TextView) findViewById(R.id.tv_frame);
        tvEffect = (TextView) findViewById(R.id.tv_effect);
        tvSticker = (TextView) findViewById(R.id.tv_sticker);
        tvAddText = (TextView) findViewById(R.id.tv_addtext);
        frameListView = (RecyclerView) findViewById(R.id.framelistview);
        effectListView = (RecyclerView) findViewById(R.id.effctlistview);
        mainFrame.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        btnFrame.setOnClickListener(this);
        btnEffect.setOnClickListener(this);
        btnSticker.setOnClickListener(this);
        btnText.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        // The photo arrives through a static field on the crop screen rather than the Intent; if
        // that field is null the photo view starts empty and later effect calls fail inside
        // applyEffect's catch.
        sourceBitmap = SampleCropActivity.croppedBitmap;
        photoImage.setImageBitmap(sourceBitmap);
        // Pan and zoom on the photo are handled by ImageTouchListener, independent of the sticker
        // layer.
        photoImage.setOnTouchListener(new ImageTouchListener());
        // The frame tab offers the same rain overlays as the profile editor, in the same order.
        frameList = new ArrayList<>();
        frameList.clear();
        // Each item uses the same drawable id for both constructor arguments. The list holds 39
        // overlays, rain_10 to rain_38 followed by rain_0 to rain_9, and its order is the order of
        // the strip.
        frameList.add(new FrameItem(R.drawable.rain_10, R.drawable.rain_10));
        frameList.add(new FrameItem(R.drawable.rain_11, R.drawable.rain_11));
        frameList.add(new FrameItem(R.drawable.rain_12, R.drawable.rain_12));
        frameList.add(new FrameItem(R.drawable.rain_13, R.drawable.rain_13));
        frameList.add(new FrameItem(R.drawable.rain_14, R.drawable.rain_14));
        frameList.add(new FrameItem(R.drawable.rain_15, R.drawable.rain_15));
        frameList.add(new FrameItem(R.drawable.rain_16, R.drawable.rain_16));
        frameList.add(new FrameItem(R.drawable.rain_17, R.drawable.rain_17));
        frameList.add(new FrameItem(R.drawable.rain_18, R.drawable.rain_18));
        frameList.add(new FrameItem(R.drawable.rain_19, R.drawable.rain_19));
        frameList.add(new FrameItem(R.drawable.rain_20, R.drawable.rain_20));
        frameList.add(new FrameItem(R.drawable.rain_21, R.drawable.rain_21));
        frameList.add(new FrameItem(R.drawable.rain_22, R.drawable.rain_22));
        frameList.add(new FrameItem(R.drawable.rain_23, R.drawable.rain_23));
        frameList.add(new FrameItem(R.drawable.rain_24, R.drawable.rain_24));
        frameList.add(new FrameItem(R.drawable.rain_25, R.drawable.rain_25));
        frameList.add(new FrameItem(R.drawable.rain_26, R.drawable.rain_26));
        frameList.add(new FrameItem(R.drawable.rain_27, R.drawable.rain_27));
        frameList.add(new FrameItem(R.drawable.rain_28, R.drawable.rain_28));
        frameList.add(new FrameItem(R.drawable.rain_29, R.drawable.rain_29));
        frameList.add(new FrameItem(R.drawable.rain_30, R.drawable.rain_30));
        frameList.add(new FrameItem(R.drawable.rain_31, R.drawable.rain_31));
        frameList.add(new FrameItem(R.drawable.rain_32, R.drawable.rain_32));
        frameList.add(new FrameItem(R.drawable.rain_33, R.drawable.rain_33));
        frameList.add(new FrameItem(R.drawable.rain_34, R.drawable.rain_34));
        frameList.add(new FrameItem(R.drawable.rain_35, R.drawable.rain_35));
        frameList.add(new FrameItem(R.drawable.rain_36, R.drawable.rain_36));
        frameList.add(new FrameItem(R.drawable.rain_37, R.drawable.rain_37));
        frameList.add(new FrameItem(R.drawable.rain_38, R.drawable.rain_38));
        frameList.add(new FrameItem(R.drawable.rain_0, R.drawable.rain_0));
        frameList.add(new FrameItem(R.drawable.rain_1, R.drawable.rain_1));
        frameList.add(new FrameItem(R.drawable.rain_2, R.drawable.rain_2));
        frameList.add(new FrameItem(R.drawable.rain_3, R.drawable.rain_3));
        frameList.add(new FrameItem(R.drawable.rain_4, R.drawable.rain_4));
        frameList.add(new FrameItem(R.drawable.rain_5, R.drawable.rain_5));
        frameList.add(new FrameItem(R.drawable.rain_6, R.drawable.rain_6));
        frameList.add(new FrameItem(R.drawable.rain_7, R.drawable.rain_7));
        frameList.add(new FrameItem(R.drawable.rain_8, R.drawable.rain_8));
        frameList.add(new FrameItem(R.drawable.rain_9, R.drawable.rain_9));
        // A horizontal strip; the adapter gets this activity as its FrameSelectListener, so taps
        // land in onFrameSelected with an index into frameList.
        frameListView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        frameListView.setItemAnimator(new DefaultItemAnimator());
        frameAdapter = new LandscapeFrameAdapter(this, frameList, this);
        frameListView.setAdapter(frameAdapter);
        // The first overlay shows at start.
        try {
            frameImage.setImageResource(frameList.get(0).frame);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Grid order follows insertion order here, so the item-click position is an index into
        // stickerList.
        stickerList.add(R.drawable.emoji_22);
        stickerList.add(R.drawable.emoji_23);
        stickerList.add(R.drawable.emoji_24);
        stickerList.add(R.drawable.emoji_25);
        stickerList.add(R.drawable.emoji_26);
        stickerList.add(R.drawable.emoji_27);
        stickerList.add(R.drawable.emoji_28);
        stickerList.add(R.drawable.emoji_29);
        stickerList.add(R.drawable.emoji_30);
        stickerList.add(R.drawable.emoji_31);
        stickerList.add(R.drawable.emoji_32);
        stickerList.add(R.drawable.emoji_33);
        stickerList.add(R.drawable.emoji_34);
        stickerList.add(R.drawable.emoji_35);
        stickerList.add(R.drawable.emoji_36);
        stickerList.add(R.drawable.emoji_37);
        stickerList.add(R.drawable.sticker1);
        stickerList.add(R.drawable.sticker2);
        stickerList.add(R.drawable.sticker4);
        stickerList.add(R.drawable.sticker5);
        stickerList.add(R.drawable.sticker7);
        stickerList.add(R.drawable.sticker8);
        stickerList.add(R.drawable.sticker9);
        stickerList.add(R.drawable.sticker15);
        stickerList.add(R.drawable.sticker16);
        stickerList.add(R.drawable.sticker17);
        stickerList.add(R.drawable.sticker18);
        stickerList.add(R.drawable.emoji_9);
        stickerList.add(R.drawable.emoji_19);
        stickerList.add(R.drawable.emoji_20);
        stickerList.add(R.drawable.emoji_21);
        stickerList.add(R.drawable.sticker3);
        stickerList.add(R.drawable.sticker11);
        stickerList.add(R.drawable.sticker14);
        stickerList.add(R.drawable.rainbow_00001);
        stickerList.add(R.drawable.rainbow_00002);
        stickerList.add(R.drawable.rainbow_00003);
        stickerList.add(R.drawable.rainbow_00004);
        stickerList.add(R.drawable.rainbow_00005);
        stickerList.add(R.drawable.rainbow_00006);
        stickerList.add(R.drawable.rainbow_00007);
        stickerList.add(R.drawable.rainbow_00008);
        stickerList.add(R.drawable.rainbow_00009);
        stickerList.add(R.drawable.rainbow_00010);
        stickerList.add(R.drawable.rainbow_00011);
        stickerList.add(R.drawable.rainbow_00016);
        stickerList.add(R.drawable.rainbow_00020);
        stickerList.add(R.drawable.sticker12);
        stickerList.add(R.drawable.sticker13);
        stickerList.add(R.drawable.emoji_7);
        stickerList.add(R.drawable.emoji_10);
        stickerList.add(R.drawable.emoji_11);
        stickerList.add(R.drawable.emoji_12);
        stickerList.add(R.drawable.emoji_13);
        stickerList.add(R.drawable.emoji_14);
        stickerList.add(R.drawable.emoji_15);
        stickerList.add(R.drawable.emoji_16);
        stickerList.add(R.drawable.emoji_17);
        stickerList.add(R.drawable.emoji_18);

        stickerList.add(R.drawable.sparkle_00001);
        stickerList.add(R.drawable.sparkle_00002);
        stickerList.add(R.drawable.sparkle_00003);
        stickerList.add(R.drawable.sparkle_00004);
        stickerList.add(R.drawable.sparkle_00005);
        stickerList.add(R.drawable.sparkle_00006);
        stickerList.add(R.drawable.sparkle_00007);
        stickerList.add(R.drawable.sparkle_00008);
        stickerList.add(R.drawable.sparkle_00009);
        stickerList.add(R.drawable.sparkle_00010);
        stickerList.add(R.drawable.sparkle_00011);
        stickerList.add(R.drawable.sparkle_00012);
        stickerList.add(R.drawable.sparkle_00013);
        stickerList.add(R.drawable.sparkle_00014);
        stickerList.add(R.drawable.sparkle_00015);
        stickerList.add(R.drawable.sparkle_00016);
        stickerList.add(R.drawable.sparkle_00017);
        stickerList.add(R.drawable.sparkle_00018);
        stickerList.add(R.drawable.sparkle_00019);
        stickerList.add(R.drawable.sparkle_00020);
        stickerList.add(R.drawable.sparkle_00021);
        stickerList.add(R.drawable.sparkle_00022);
        stickerList.add(R.drawable.sticker_00022);
        stickerList.add(R.drawable.sticker_00023);
        stickerList.add(R.drawable.sticker_00024);
        stickerList.add(R.drawable.sticker_00025);
        stickerList.add(R.drawable.emoji_1);
        stickerList.add(R.drawable.emoji_2);
        stickerList.add(R.drawable.emoji_3);
        stickerList.add(R.drawable.emoji_4);
        stickerList.add(R.drawable.emoji_5);
        stickerList.add(R.drawable.emoji_6);

        // The grid adapter reads stickerList in order, so a tapped grid position is also an index
        // into stickerList.
        GridView gallery = (GridView) findViewById(R.id.gridStickerList);
        stickerAdapter = new StickerAdapter(this, stickerList);
        gallery.setAdapter(stickerAdapter);

        ImageView closeButton = (ImageView) findViewById(R.id.ic_close_sticker);
        // Both grid listeners receive this activity, so they can reach its public fields such as
        // stickerList and stickerView.
        closeButton.setOnClickListener(new FrameLandScapeCloseListener(this));
        gallery.setOnItemClickListener(new FrameLandScapeItemClickListener(this));
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        // configDefaultIcons must run before the display flags below are set.
        stickerView.configDefaultIcons();
        // White background, hidden border and locked are set as the view's starting state; the
        // later invalidate and postInvalidate redraw it with those values.
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.showBorder = false;
        stickerView.invalidate();
        stickerView.locked = true;
        stickerView.postInvalidate();

        // A tap on an empty part of the sticker view only hides the border and redraws.
        stickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerView.showBorder = false;
                stickerView.invalidate();
            }
        });

        // Of the callbacks, only the click callback changes state; the rest only log.
        stickerView.stickerListener = new StickerView.StickerListener() {
            @Override
            public void onStickerClicked(Sticker sticker) {
                stickerView.setControlsEnabled(true);
                // Every clicked sticker re-enables controls, but only text stickers are explicitly
                // selected and redrawn.
                if (sticker instanceof TextSticker) {
                    stickerView.selectSticker(sticker);
                    stickerView.invalidate();
                }
                Log.d("Sticker", "onStickerClicked");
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
            public void onStickerDoubleTapped(Sticker sticker) {
                Log.d("Sticker", "onDoubleTapped: double tap will be with two click");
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
            public void onStickerTouchedDown(Sticker sticker) {
                Log.d("Sticker", "onStickerTouchedDown");
            }

            @Override
            public void onStickerAdded(Sticker sticker) {
                Log.d("Sticker", "onStickerAdded");
            }
        };
    }

    /**
     * Called by the effect adapter with the tapped position. Position 0 restores the original
     * photo; any other position filters a fresh copy of it.
     */
    @Override
    public void applyEffect(Effect effect, int position) {
        try {
            // The progress bar is shown and hidden within the same call on the UI thread, so
            // nothing is drawn between the two calls.
            if (position == 0) {
                progressEffect.setVisibility(View.VISIBLE);
                photoImage.setImageBitmap(sourceBitmap);
                progressEffect.setVisibility(View.GONE);
            } else {
                progressEffect.setVisibility(View.VISIBLE);
                // Copying from sourceBitmap each time means effects never stack. Choosing effect 2
                // after effect 1 gives original plus effect 2, not both.
                Bitmap newBitMap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                // The returned bitmap is displayed, so the effect may hand back its input or a new
                // bitmap.
                newBitMap = effect.apply(newBitMap);
                photoImage.setImageBitmap(newBitMap);
                progressEffect.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            progressEffect.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new interstitial from the id in resources, attaches the listener and starts
     * loading. It runs at creation and again each time an ad is dismissed.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial1));
        // The callbacks read the interstitialAd field rather than a captured local, so after a
        // reload they act on whichever ad is current.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("TAG", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("TAG", "Interstitial ad dismissed.");
                // The dismissed ad is released before a new one takes its place.
                interstitialAd.destroy();
                loadInterstitialAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load failure is only logged; no retry follows, so no ad is shown on Done in
                // that case.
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
        };
        // The listener is attached before loadAd so the load callbacks are not missed.
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }

    /**
     * Every tab branch and the Done capture call this first, turning the sticker view's controls
     * off.
     */
    public void clearStickerSelection() {
        stickerView.setControlsEnabled(false);
    }

    /**
     * Sets all four tab labels and icons back to white; the callers then colour at most one tab
     * with the selected colour.
     */
    public void resetTabColors() {
        tvFrame.setTextColor(getResources().getColor(R.color.white));
        tvEffect.setTextColor(getResources().getColor(R.color.white));
        tvSticker.setTextColor(getResources().getColor(R.color.white));
        tvAddText.setTextColor(getResources().getColor(R.color.white));
        ivFrame.setColorFilter(ContextCompat.getColor(this, R.color.white));
        ivEffect.setColorFilter(ContextCompat.getColor(this, R.color.white));
        ivSticker.setColorFilter(ContextCompat.getColor(this, R.color.white));
        ivAddText.setColorFilter(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Releases the current ad, if one was created, before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
