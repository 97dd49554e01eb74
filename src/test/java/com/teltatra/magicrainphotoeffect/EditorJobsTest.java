/*
 * Exercises the crop screen and both frame editors through their own views under Robolectric. The
 * screens share static state, so each test sets its inputs, such as TextStyle.selectedBitmap or
 * SampleCropActivity.croppedBitmap, before building an activity, and nulls the outputs it checks
 * before the click that should set them. photo() gives a 400 x 300 picture with a known colour in
 * each quarter, drag() plays a gesture with rising event times, row() and pick() tap list and grid
 * items, and checkEffects(), addText(), done() and failedSave() hold the checks the profile and
 * landscape editors share.
 */
package com.teltatra.magicrainphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltatra.magicrainphotoeffect.activity.FrameLandScapeActivity;
import com.teltatra.magicrainphotoeffect.activity.FrameProfileActivity;
import com.teltatra.magicrainphotoeffect.activity.SampleCropActivity;
import com.teltatra.magicrainphotoeffect.activity.ShareActivity;
import com.teltatra.magicrainphotoeffect.activity.SplashActivity;
import com.teltatra.magicrainphotoeffect.activity.TextActivity;
import com.teltatra.magicrainphotoeffect.sticker.StickerView;

import common.TextStyle;
import effects.Effect;
import effects.EffectItem;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stickers.Sticker;
import stickers.TextSticker;

/** The crop screen and the two editors, run from their own views. */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {
    /**
     * Clock for synthesized events; each drag starts 1000 ms after the last and steps 20 ms per
     * event, so gestures never share a down time.
     */
    long time = 1000;

    // 400 x 300 in four quadrants: red, green over blue, yellow
    static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < 4; i++) {
            canvas.save();
            // i % 2 picks the column and i / 2 the row: i = 0 fills (0, 0, 200, 150) red, 1 the
            // top right green, 2 the bottom left blue, 3 the bottom right yellow.
            canvas.clipRect(i % 2 * 200, i / 2 * 150, i % 2 * 200 + 200, i / 2 * 150 + 150);
            canvas.drawColor(colors[i]);
            canvas.restore();
        }
        return photo;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap res(int id) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id);
    }

    static Bitmap shown(Activity activity, int id) {
        // Throws ClassCastException if the ImageView holds anything but a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    // The row at position, scrolled into view.
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, hence the
        // scroll and idle first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void pick(GridView grid, int position) {
        // getChildAt counts laid-out children only, so the index matches the adapter position only
        // while the grid shows from its first item.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }

    void drag(View view, float x0, float y0, float x1, float y1) {
        long down = time += 1000;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // f runs 0, 0.5, 1, 1: DOWN at the start, one MOVE halfway, one MOVE at the end and UP
            // there, so a drag with equal ends is a tap.
            float f = i < 2 ? i / 2f : 1;
            MotionEvent event = MotionEvent.obtain(down, time += 20, actions[i], x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    static void assertCrop(SampleCropActivity crop, int width, int height, int topLeft) {
        Bitmap cropped = crop.cropImageView.getCroppedBitmap();
        // A 1 px tolerance absorbs rounding, as in 400 x 4 / 6 = 266.7 for 6:4; topLeft 0 skips
        // the pixel check.
        assertEquals(width, cropped.getWidth(), 1);
        assertEquals(height, cropped.getHeight(), 1);
        if (topLeft != 0) {
            assertEquals(topLeft, cropped.getPixel(0, 0));
        }
    }

    @Test
    public void cropRatiosRotationFreeDragAndDone() {
        TextStyle.selectedBitmap = photo();
        SplashActivity.interstitialAd = null;
        SampleCropActivity crop = Robolectric.buildActivity(SampleCropActivity.class).setup().get();
        idle();
        // Each ratio fits the largest box of its shape into 400 x 300: 3:4 keeps the height, 300 x
        // 3 / 4 = 225, and 16:9 keeps the width, 400 x 9 / 16 = 225.
        int[] ratios = {R.id.lll_free, R.id.lll_Original, R.id.lll_1_1, R.id.lll_3_4, R.id.lll_4_3,
                R.id.lll_4_6, R.id.lll_6_4, R.id.lll_9_16, R.id.lll_16_9};
        // the crop each ratio gives from the 400 x 300 photo
        int[][] sizes = {{400, 300}, {400, 300}, {300, 300}, {225, 300}, {400, 300}, {200, 300}, {400, 267},
                {169, 300}, {400, 225}};
        int yellow = crop.getResources().getColor(R.color.seleted1);
        // tap -1 checks the state before any click; Math.max(tap, 0) then expects the free option,
        // index 0, to be the chosen one.
        for (int tap = -1; tap < ratios.length; tap++) {
            if (tap >= 0) {
                crop.findViewById(ratios[tap]).performClick();
                assertCrop(crop, sizes[tap][0], sizes[tap][1], 0);
            }
            // Free at start, then exactly the tapped one: its icon tinted and its label yellow
            for (int i = 0; i < ratios.length; i++) {
                LinearLayout ratio = crop.findViewById(ratios[i]);
                boolean chosen = i == Math.max(tap, 0);
                assertEquals(chosen, ((ImageView) ratio.getChildAt(0)).getColorFilter() != null);
                assertEquals(chosen, ((TextView) ratio.getChildAt(1)).getCurrentTextColor() == yellow);
            }
        }
        // Original keeps the photo's shape as it turns: right brings the bottom-left (blue) to the
        // top-left, left turns it back
        crop.findViewById(R.id.lll_Original).performClick();
        crop.findViewById(R.id.buttonRotateRight).performClick();
        // Turning swaps the sides, so Original now gives 300 x 400.
        assertCrop(crop, 300, 400, Color.BLUE);
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        assertCrop(crop, 400, 300, Color.RED);
        // Free: dragging the frame's bottom-right corner in makes the crop smaller
        crop.findViewById(R.id.lll_free).performClick();
        View view = crop.cropImageView;
        // scale fits the photo inside the view, so (x, y) is the photo's bottom-right corner when
        // it is centred; starting 1 px inside grabs the frame's corner, and moving 100 photo
        // pixels in each direction leaves 300 x 200 from the top-left red quarter.
        float scale = Math.min(view.getWidth() / 400f, view.getHeight() / 300f);
        float x = (view.getWidth() + 400 * scale) / 2, y = (view.getHeight() + 300 * scale) / 2;
        drag(view, x - 1, y - 1, x - 100 * scale, y - 100 * scale);
        assertCrop(crop, 300, 200, Color.RED);
        // done: after the jump the crop is handed over and the profile editor opens
        Bitmap expected = crop.cropImageView.getCroppedBitmap();
        // Nulled so the check below proves the done tap stored the crop.
        SampleCropActivity.croppedBitmap = null;
        crop.findViewById(R.id.ivdone).performClick();
        // One second of looper time lets the delayed hand-off run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(expected.sameAs(SampleCropActivity.croppedBitmap));
        assertEquals(FrameProfileActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void backOnTheCropScreenReturnsToTheMainScreen() {
        TextStyle.selectedBitmap = photo();
        // way 0 taps the back icon, way 1 sends a hardware BACK key down and up.
        for (int way = 0; way < 2; way++) {
            SampleCropActivity crop = Robolectric.buildActivity(SampleCropActivity.class).setup().get();
            if (way == 0) {
                crop.findViewById(R.id.ivback).performClick();
            } else {
                crop.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                crop.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            // it only finishes, so MainActivity, which started it, shows again
            assertTrue(crop.isFinishing());
            assertNull(shadowOf(crop).getNextStartedActivity());
        }
    }

    static FrameProfileActivity profile() {
        // Each profile test gets the known 400 x 300 photo as the crop before the editor is built.
        SampleCropActivity.croppedBitmap = photo();
        FrameProfileActivity activity = Robolectric.buildActivity(FrameProfileActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void profileOverlaysBordersAndClosePanel() {
        FrameProfileActivity profile = profile();
        RecyclerView overlays = profile.findViewById(R.id.framelistview);
        RecyclerView borders = profile.findViewById(R.id.borderlistview);
        assertEquals(39, overlays.getAdapter().getItemCount());
        assertTrue(shown(profile, R.id.frmimg).sameAs(res(R.drawable.rain_10)));
        profile.findViewById(R.id.btnFrame).performClick();
        // Row 30 is scrolled into view before its click.
        row(overlays, 30).performClick();
        assertTrue(shown(profile, R.id.frmimg).sameAs(res(R.drawable.rain_1)));
        profile.findViewById(R.id.btnBorder).performClick();
        assertEquals(24, borders.getAdapter().getItemCount());
        row(borders, 1).performClick();
        assertTrue(shown(profile, R.id.borimg).sameAs(res(R.drawable.frame_00005)));
        // Row 0 takes the border away again.
        row(borders, 0).performClick();
        assertNull(shown(profile, R.id.borimg));
        profile.findViewById(R.id.lyt_free).performClick();
        assertEquals(View.GONE, profile.findViewById(R.id.lytchild).getVisibility());
        // the sticker panel's X closes it; BACK leaves the editor
        profile.findViewById(R.id.btnSticker).performClick();
        profile.findViewById(R.id.ic_close_sticker).performClick();
        assertEquals(View.GONE, profile.findViewById(R.id.lyt_stickerview).getVisibility());
        assertFalse(profile.stickerMode);
        profile.findViewById(R.id.iv_back).performClick();
        assertTrue(profile.isFinishing());
    }

    // The effect tab: "none", then a preview of each effect of the pack; an effect shows on the
    // crop as it came, never on top of the last one; "none" brings the crop back.
    static void checkEffects(Activity editor, View tab, RecyclerView list) {
        Bitmap source = SampleCropActivity.croppedBitmap;
        // Tapped twice: the previews checked below must still be one pass of each effect over the
        // plain thumbnail, not two.
        tab.performClick();
        tab.performClick();
        idle();
        // The cast fails unless the list uses InstFilterAdapter.
        List<EffectItem> items = ((app.ui.adapters.InstFilterAdapter) list.getAdapter()).items;
        List<Effect> pack = effectpack.EffectLoader.load(editor);
        assertEquals(pack.size() + 1, items.size());
        assertNull(items.get(0).effect);
        // The thumbnail each preview is expected to start from: gallryimg scaled to 100 x 80
        // without filtering.
        Bitmap plain = Bitmap.createScaledBitmap(res(R.drawable.gallryimg), 100, 80, false);
        for (int i = 1; i < items.size(); i++) {
            assertEquals(pack.get(i - 1).kind, items.get(i).effect.kind);
            assertTrue(items.get(i).thumbnail.sameAs(items.get(i).effect.apply(plain)));
        }
        // Picking 1 after 6 checks the effect is applied to the untouched crop, not to the result
        // of 6.
        for (int position : new int[]{6, 1}) {
            row(list, position).performClick();
            assertTrue(shown(editor, R.id.photoimg).sameAs(items.get(position).effect.apply(source)));
        }
        row(list, 0).performClick();
        // assertSame: the very bitmap object of the crop, not an equal copy.
        assertSame(source, shown(editor, R.id.photoimg));
    }

    @Test
    public void profileEffects() {
        FrameProfileActivity profile = profile();
        checkEffects(profile, profile.findViewById(R.id.btnEffect), profile.findViewById(R.id.effctlistview));
    }

    // The text tab starts TextActivity for 101; its RESULT_OK turns TextStyle into a text sticker.
    TextSticker addText(Activity editor, StickerView view) {
        editor.findViewById(R.id.btnText).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
        TextStyle.text = "Rain";
        TextStyle.color = Color.CYAN;
        TextStyle.typeface = Typeface.DEFAULT_BOLD;
        // The TextStyle fields are set first, as RESULT_OK is expected to turn them into the new
        // sticker, read as the last in the list.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        idle();
        TextSticker text = (TextSticker) view.stickers.get(view.stickers.size() - 1);
        assertEquals("Rain", text.text);
        assertEquals(Color.CYAN, text.textPaint.getColor());
        assertSame(Typeface.DEFAULT_BOLD, text.textPaint.getTypeface());
        return text;
    }

    // Done: after the jump the frame is saved as it shows, without sticker handles, as a JPEG in
    // the creations folder, and the share screen opens.
    static Bitmap done(Activity editor, View button, View frame, StickerView view) {
        // Nulled so the path read below is the one this save wrote; if the save does not set it,
        // new File(null) throws.
        TextStyle.savedImagePath = null;
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        File saved = new File(TextStyle.savedImagePath);
        // The file must sit directly in the creations folder on external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Magic Rain Photo Effect"), saved.getParentFile());
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // what the frame shows with no sticker chosen
        view.current = null;
        Bitmap expected = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(expected));
        int w = expected.getWidth(), h = expected.getHeight(), off = 0;
        int[] a = new int[w * h], b = a.clone();
        expected.getPixels(a, 0, w, 0, 0, w, h);
        // Reads the JPEG at the frame's size; getPixels throws if the JPEG is smaller.
        jpeg.getPixels(b, 0, w, 0, 0, w, h);
        // compared by the mean colour of each 8 x 8 block, which a JPEG keeps
        for (int block = 0; block < w / 8 * (h / 8); block++) {
            int[] sum = new int[3];
            for (int i = 0; i < 64; i++) {
                // Block row is block / (w / 8) and column block % (w / 8), pixel row i / 8 and
                // column i % 8: with w = 16, block 3 and i = 9 give y = 9, x = 9, p = 9 x 16 + 9 =
                // 153.
                int p = (block / (w / 8) * 8 + i / 8) * w + block % (w / 8) * 8 + i % 8;
                for (int c = 0; c < 3; c++) {
                    // Shifts 0, 8 and 16 take blue, green and red; signed differences are summed
                    // so JPEG noise in either direction cancels.
                    sum[c] += (a[p] >> 8 * c & 255) - (b[p] >> 8 * c & 255);
                }
            }
            // A block is off when any channel's mean differs by more than 40, that is a sum beyond
            // 64 x 40 = 2560.
            off += Math.max(Math.abs(sum[0]), Math.max(Math.abs(sum[1]), Math.abs(sum[2]))) > 64 * 40 ? 1 : 0;
        }
        assertEquals(0, off);
        return jpeg;
    }

    // Done with a file where the creations folder goes: nothing is saved and the editor stays.
    static void failedSave(Activity editor, View button) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Magic Rain Photo Effect");
        dir.getParentFile().mkdirs();
        // createNewFile returns false if anything already has that name, so this also checks the
        // folder did not exist.
        assertTrue(dir.createNewFile());
        // Clears starts left from earlier steps so the null check below sees only this tap.
        shadowOf(editor).clearNextStartedActivities();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        assertEquals("Image not saved.", ShadowToast.getTextOfLatestToast());
        // Removed so the later done() can create the real folder.
        dir.delete();
    }

    @Test
    public void profileStickersTextAndDoneSaveTheFrame() throws Exception {
        FrameProfileActivity profile = profile();
        StickerView view = profile.stickerView;
        GridView grid = profile.findViewById(R.id.gridStickerList);
        View tab = profile.findViewById(R.id.btnSticker), panel = profile.findViewById(R.id.lyt_stickerview);
        // a sticker from the grid closes the panel and sits in the middle of the picture
        for (int position : new int[]{0, 3}) {
            tab.performClick();
            idle();
            assertEquals(View.VISIBLE, panel.getVisibility());
            pick(grid, position);
            assertEquals(View.GONE, panel.getVisibility());
        }
        Sticker first = view.stickers.get(0), second = view.stickers.get(1);
        float[] corners = first.corners();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // The mean of top-left (corners 0, 1) and bottom-right (4, 5) is the box centre, expected
        // within 1 px of the view's.
        assertEquals(x, (corners[0] + corners[4]) / 2, 1);
        assertEquals(y, (corners[1] + corners[5]) / 2, 1);
        // drag the top one up-left, then pick the other and delete it with its icon
        drag(view, x, y, x - 80, y - 60);
        // Taps are drags with equal ends: this one lands 10 px inside the first sticker's original
        // bottom-right corner, the next on its top-left corner, where the delete icon is expected.
        drag(view, corners[4] - 10, corners[5] - 10, corners[4] - 10, corners[5] - 10);
        drag(view, corners[0], corners[1], corners[0], corners[1]);
        TextSticker text = addText(profile, view);
        // List equality also checks order: the first sticker gone, the text added after the
        // second.
        assertEquals(Arrays.asList(second, text), view.stickers);
        // The failed save comes first; it deletes its blocking file, leaving done() a free path.
        failedSave(profile, profile.findViewById(R.id.iv_done));
        Bitmap jpeg = done(profile, profile.findViewById(R.id.iv_done), profile.mainFrame, view);
        // the photo is there: its blue quarter at the bottom left
        int blue = jpeg.getPixel(10, 240);
        // The bounds allow for JPEG error around pure blue.
        assertTrue(Color.red(blue) < 40 && Color.green(blue) < 40 && Color.blue(blue) > 215);
    }

    @Test
    public void landscapeEditorByExplicitIntent() throws Exception {
        SampleCropActivity.croppedBitmap = photo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameLandScapeActivity.class);
        FrameLandScapeActivity landscape = Robolectric.buildActivity(FrameLandScapeActivity.class, intent).setup().get();
        idle();
        // no border tab; the frame tab has the profile's rain overlays, the first shown at start
        assertNull(landscape.findViewById(R.id.btnBorder));
        assertTrue(shown(landscape, R.id.frmimg).sameAs(res(R.drawable.rain_10)));
        landscape.findViewById(R.id.btnFrame).performClick();
        RecyclerView overlays = landscape.findViewById(R.id.framelistview);
        assertEquals(39, overlays.getAdapter().getItemCount());
        row(overlays, 30).performClick();
        assertTrue(shown(landscape, R.id.frmimg).sameAs(res(R.drawable.rain_1)));
        checkEffects(landscape, landscape.btnEffect, landscape.effectListView);
        landscape.findViewById(R.id.ivclose).performClick();
        landscape.btnSticker.performClick();
        idle();
        pick(landscape.findViewById(R.id.gridStickerList), 2);
        assertEquals(View.GONE, landscape.layoutStickerView.getVisibility());
        addText(landscape, landscape.stickerView);
        // The grid sticker and the text sticker.
        assertEquals(2, landscape.stickerView.stickers.size());
        failedSave(landscape, landscape.btnDone);
        // Nulled as well, while the share screen is expected to show the landscape editor's own
        // savedBitmap.
        FrameProfileActivity.resultBitmap = null;
        done(landscape, landscape.btnDone, landscape.mainFrame, landscape.stickerView);
        // the share screen shows what the landscape editor saved, and where
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // assertSame: the very bitmap object the landscape editor saved.
        assertSame(FrameLandScapeActivity.savedBitmap, ((BitmapDrawable) share.mainImage.getDrawable()).getBitmap());
        assertEquals("Location :" + TextStyle.savedImagePath, share.locationText.getText().toString());
    }
}
