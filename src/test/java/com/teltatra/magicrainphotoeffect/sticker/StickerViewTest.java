/*
 * Runs StickerView under Robolectric: setUp lays it out at 400 by 400 with a touch-taking photo
 * child and one two-colour sticker. Each test then sends synthetic gestures through
 * dispatchTouchEvent and checks the rendered pixels and the ordered names the listener appends to
 * events, finding the sticker by where its colours land.
 */
package com.teltatra.magicrainphotoeffect.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stickers.DrawableSticker;
import stickers.Sticker;
import stickers.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    Context context = RuntimeEnvironment.getApplication();
    StickerView view;
    List<String> events = new ArrayList<>();
    /**
     * Clock for synthetic events: each gesture starts 1000 ms after the last and each event adds
     * 10 ms, so times always rise.
     */
    long time = 1000;

    @Before
    public void setUp() {
        view = new StickerView(context);
        view.configDefaultIcons();
        // a photo that takes touches, over the top half, as in the landscape editor
        ImageView photo = new ImageView(context);
        // Returning true claims every touch that reaches the photo, so a sticker drag starting
        // above y 200 passes only if StickerView takes the touch before this child.
        photo.setOnTouchListener((v, e) -> true);
        view.addView(photo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 200));
        view.setOnClickListener(v -> events.add("viewClick"));
        view.stickerListener = new StickerView.StickerListener() {
            public void onStickerAdded(Sticker s) { events.add("added"); }
            public void onStickerClicked(Sticker s) { events.add("clicked"); }
            public void onStickerDeleted(Sticker s) { events.add("deleted"); }
            public void onStickerDragFinished(Sticker s) { events.add("dragged"); }
            public void onStickerTouchedDown(Sticker s) { events.add("down"); }
            public void onStickerZoomFinished(Sticker s) { events.add("zoomed"); }
            public void onStickerFlipped(Sticker s) { events.add("flipped"); }
            public void onStickerDoubleTapped(Sticker s) { events.add("doubleTapped"); }
        };
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        // Measure and layout come before addSticker, since the expected positions below assume the
        // sticker is placed in a 400 by 400 view.
        view.layout(0, 0, 400, 400);
        // a 100 x 100 sticker, red on the left half and blue on the right: added, it spans 100..300
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Canvas left = new Canvas(bitmap);
        left.clipRect(0, 0, 50, 100);
        left.drawColor(Color.RED);
        view.addSticker(new DrawableSticker(new BitmapDrawable(context.getResources(), bitmap)));
    }

    void drag(float x0, float y0, float x1, float y1) {
        long down = time += 1000;
        send(down, MotionEvent.ACTION_DOWN, x0, y0);
        // When start and end match, a drag becomes down, two moves on one point and up, which the
        // tests use as a tap.
        send(down, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        send(down, MotionEvent.ACTION_MOVE, x1, y1);
        send(down, MotionEvent.ACTION_UP, x1, y1);
    }

    void send(long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time += 10, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    int pixel(int x, int y) {
        // Draws the whole view into a fresh transparent bitmap on each call, so 0 means nothing
        // was drawn at that point.
        Bitmap shot = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    @Test
    public void addedStickerIsCentredCurrentAndDragsOverThePhoto() {
        assertEquals(List.of("added"), events);
        assertTrue(view.current != null);
        // At double size each bitmap pixel covers two view pixels: x 110 is bitmap column 5 (red),
        // x 290 is column 95 (blue), and x 90 lies left of the sticker.
        assertEquals(Color.RED, pixel(110, 250));
        assertEquals(Color.BLUE, pixel(290, 250));
        assertEquals(0, pixel(90, 250));
        // starts on the part over the photo, which must not take the touch
        drag(150, 150, 200, 150);
        assertEquals(List.of("added", "down", "dragged"), events);
        // The 50 px drag shifts both edges right by 50: red from 110 to 160, blue from 290 to 340.
        assertEquals(Color.RED, pixel(160, 250));
        assertEquals(Color.BLUE, pixel(340, 250));
    }

    @Test
    public void iconsFlipZoomAndDelete() {
        // A tap on the top-right corner (300, 100) is expected to flip the sticker, swapping its
        // halves.
        drag(300, 100, 300, 100);
        assertEquals("flipped", events.get(events.size() - 1));
        assertEquals(Color.BLUE, pixel(110, 250));
        assertEquals(Color.RED, pixel(290, 250));
        drag(300, 300, 350, 350);
        assertEquals("zoomed", events.get(events.size() - 1));
        assertEquals(Color.RED, pixel(340, 250));
        // The zoom is expected about the centre (200, 200): the corner going from 300 to 350
        // scales by 1.5, so the sticker spans 50..350 and its top-left corner is at (50, 50).
        drag(50, 50, 50, 50);
        assertEquals("deleted", events.get(events.size() - 1));
        assertEquals(0, pixel(200, 250));
    }

    @Test
    public void withControlsOffTapsStillClickButDragsDoNothing() {
        // (95, 95) lies just outside the sticker's top-left corner, so only a handle icon can
        // paint it.
        assertTrue(pixel(95, 95) != 0);
        view.setControlsEnabled(false);
        // no handles, as when the editor saves
        assertEquals(0, pixel(95, 95));
        events.clear();
        drag(150, 250, 150, 250);
        assertEquals(List.of("down", "clicked"), events);
        drag(150, 250, 250, 250);
        // Red still at x 110 shows the 100 px drag left the sticker in place.
        assertEquals(Color.RED, pixel(110, 250));
        assertTrue(!events.contains("dragged"));
        // (200, 350) is below both the sticker and the photo, so the tap reaches the view's own
        // click listener.
        drag(200, 350, 200, 350);
        assertEquals("viewClick", events.get(events.size() - 1));
    }

    @Test
    public void resizeTextFitsTheTextInItsBox() {
        TextSticker text = new TextSticker(context);
        text.text = "A line long enough to need wrapping onto several lines";
        text.textPaint.setTextSize(200);
        text.resizeText();
        int w = text.getWidth(), h = text.getHeight();
        Bitmap shot = Bitmap.createBitmap(3 * w, 3 * h, Bitmap.Config.ARGB_8888);
        // Drawn one box in from each edge, so any ink outside the w by h box, on any side, lands
        // in the margin and counts as outside.
        text.matrix.setTranslate(w, h);
        text.draw(new Canvas(shot));
        int inside = 0, outside = 0;
        for (int y = 0; y < 3 * h; y++) {
            for (int x = 0; x < 3 * w; x++) {
                if (shot.getPixel(x, y) != 0) {
                    if (x >= w && x < 2 * w && y >= h && y < 2 * h) {
                        inside++;
                    } else {
                        outside++;
                    }
                }
            }
        }
        assertTrue(inside > 0);
        assertEquals(0, outside);
    }
}
