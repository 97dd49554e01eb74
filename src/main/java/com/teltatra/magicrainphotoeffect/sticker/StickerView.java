package com.teltatra.magicrainphotoeffect.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;

import stickers.Sticker;

/**
 * The container of the photo layers. Its children (photo, overlays) are drawn first and the
 * stickers over them; the current sticker carries control icons to delete, flip and zoom-rotate
 * it, and can be dragged.
 */
public class StickerView extends FrameLayout {
    // What a touch does, decided when the finger goes down. The icons use the last three.
    static final int NONE = 0, DRAG = 1, DELETE = 2, FLIP = 3, ZOOM = 4;

    // While locked, or while the controls are off, no handles are drawn and drags do nothing.
    public boolean locked;
    // Draws a border round the current sticker.
    public boolean showBorder = true;
    // Keeps a dragged sticker inside the view.
    public boolean constrained;
    public StickerListener stickerListener;

    /**
     * Drawing order is list order: later stickers lie on top and are hit first.
     */
    public ArrayList<Sticker> stickers = new ArrayList<>();
    /**
     * The sticker that the border and icons belong to; null hides them.
     */
    public Sticker current;
    public boolean controlsEnabled = true;
    // The action of the icon on each corner of the current sticker, in the order of
    // Sticker.corners(); empty until configDefaultIcons.
    public int[] icons = {};
    /**
     * The touch area of an icon is 1.5 times this radius.
     */
    public float iconRadius;

    /**
     * Set on the down; NONE exactly when the down hit nothing.
     */
    int mode;
    Sticker touched;
    boolean moved;
    float downX;
    float downY;
    float centerX;
    float centerY;
    /**
     * Each move rebuilds the matrix from this snapshot, so steps do not add up.
     */
    Matrix downMatrix = new Matrix();
    /**
     * A double tap is the same sticker tapped again within the double-tap timeout.
     */
    Sticker lastTapped;
    long lastTapTime;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Path path = new Path();

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 14 dp in pixels: 28 px at density 2.
        iconRadius = 14 * getResources().getDisplayMetrics().density;
    }

    /** Puts delete on the top-left corner, flip on the top-right and zoom-rotate on the bottom-right. */
    public void configDefaultIcons() {
        // corners() gives four points; with three icons the fourth corner has none.
        icons = new int[]{DELETE, FLIP, ZOOM};
    }

    /** Turns the handles and dragging on or off. Turning them on also lifts the lock. */
    public void setControlsEnabled(boolean enabled) {
        controlsEnabled = enabled;
        if (enabled) {
            locked = false;
        }
        invalidate();
    }

    /**
     * Both the handles and dragging check this.
     */
    boolean controlsOn() {
        return controlsEnabled && !locked;
    }

    /** Adds the sticker centred, scaled to half the view's shorter side, as the current one. */
    public void addSticker(Sticker sticker) {
        float w = getWidth(), h = getHeight();
        // Needs the view laid out. Example: a 400x200 sticker in a 1080x1920 view gets 540 / 400 =
        // 1.35.
        float scale = Math.min(w, h) / 2 / Math.max(sticker.getWidth(), sticker.getHeight());
        // Centre first, then scale about the view centre, so the sticker stays centred.
        sticker.matrix.setTranslate((w - sticker.getWidth()) / 2, (h - sticker.getHeight()) / 2);
        sticker.matrix.postScale(scale, scale, w / 2, h / 2);
        stickers.add(sticker);
        current = sticker;
        invalidate();
        // stickerListener must be set before stickers are added or touched.
        stickerListener.onStickerAdded(sticker);
    }

    public void selectSticker(Sticker sticker) {
        current = sticker;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children first, so the stickers cover the photo and overlays.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current == null || !controlsOn()) {
            return;
        }
        float[] c = current.corners();
        // A seventh of the icon radius: 4 px at a 28 px radius.
        paint.setStrokeWidth(iconRadius / 7);
        if (showBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2) {
                // Joins corner i to the next, wrapping the last back to the first.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
            }
        }
        for (int i = 0; i < icons.length; i++) {
            // Icon i sits on corner i.
            drawIcon(canvas, icons[i], c[2 * i], c[2 * i + 1]);
        }
    }

    /** A dark disc with a white cross (delete), two mirrored triangles (flip) or a diagonal arrow (zoom). */
    void drawIcon(Canvas canvas, int action, float x, float y) {
        // Each glyph spans half the radius either side of the centre.
        float q = iconRadius / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xCC333333);
        canvas.drawCircle(x, y, iconRadius, paint);
        paint.setColor(Color.WHITE);
        path.reset();
        if (action == DELETE) {
            path.moveTo(x - q, y - q);
            path.lineTo(x + q, y + q);
            path.moveTo(x - q, y + q);
            path.lineTo(x + q, y - q);
        } else if (action == FLIP) {
            path.moveTo(x - q / 4, y - q);
            path.lineTo(x - q / 4, y + q);
            path.lineTo(x - q * 1.2f, y + q);
            path.close();
            path.moveTo(x + q / 4, y - q);
            path.lineTo(x + q / 4, y + q);
            path.lineTo(x + q * 1.2f, y + q);
            path.close();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            path.moveTo(x - q, y + q);
            path.lineTo(x + q, y - q);
            path.moveTo(x, y - q);
            path.lineTo(x + q, y - q);
            path.lineTo(x + q, y);
            path.moveTo(x - q, y);
            path.lineTo(x - q, y + q);
            path.lineTo(x, y + q);
        }
        // The flip triangles are filled; the cross and the arrow are stroked.
        if (action != FLIP) {
            paint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawPath(path, paint);
    }

    /** The action of the icon under (x, y), NONE if none is there or the controls are off. */
    int iconAt(float x, float y) {
        if (current == null || !controlsOn()) {
            return NONE;
        }
        float[] c = current.corners();
        for (int i = 0; i < icons.length; i++) {
            // On overlapping icons the first in corner order wins.
            if (Math.hypot(x - c[2 * i], y - c[2 * i + 1]) <= iconRadius * 1.5f) {
                return icons[i];
            }
        }
        return NONE;
    }

    /** The topmost sticker under (x, y), or null. */
    Sticker stickerAt(float x, float y) {
        // Walks from the end, as the last sticker drawn is on top.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /**
     * Only the down is taken; once taken, the rest of the gesture comes to onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A touch on a sticker or an icon is ours even over a child that handles touches.
        return event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (iconAt(event.getX(), event.getY()) != NONE || stickerAt(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset for each gesture; moved and touched decide what the up does.
                moved = false;
                downX = x;
                downY = y;
                mode = iconAt(x, y);
                // An icon acts on the current sticker, even where other stickers lie under the
                // finger.
                touched = mode != NONE ? current : stickerAt(x, y);
                if (touched == null) {
                    // nothing hit: the up decides whether it was a click on the view
                    break;
                }
                // Only a touch on a sticker's body changes the current one; an icon keeps it.
                if (mode == NONE) {
                    mode = DRAG;
                    current = touched;
                }
                downMatrix.set(touched.matrix);
                // The sticker's centre mapped to the screen; zoom pivots here.
                float[] center = {touched.getWidth() / 2f, touched.getHeight() / 2f};
                touched.matrix.mapPoints(center);
                centerX = center[0];
                centerY = center[1];
                invalidate();
                // Called for icon touches as well as body touches.
                stickerListener.onStickerTouchedDown(touched);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once past the touch slop the gesture counts as moved, even if the finger comes
                // back.
                if (Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                }
                // Below the slop nothing moves, so a tap does not nudge the sticker.
                if (!moved || touched == null || !controlsOn()) {
                    break;
                }
                // For DELETE and FLIP this only restores the matrix; they act on the up.
                touched.matrix.set(downMatrix);
                if (mode == DRAG) {
                    touched.matrix.postTranslate(x - downX, y - downY);
                    if (constrained) {
                        keepInside(touched);
                    }
                } else if (mode == ZOOM) {
                    // scale and turn about the centre as the icon moves away from or round it
                    float scale = (float) (Math.hypot(x - centerX, y - centerY) / Math.hypot(downX - centerX, downY - centerY));
                    // Finger angle now minus at the down, in radians; with y growing downwards a
                    // positive turn is clockwise, as postRotate expects.
                    double turn = Math.atan2(y - centerY, x - centerX) - Math.atan2(downY - centerY, downX - centerX);
                    // Uniform scale and rotation about the same pivot commute, so their order here
                    // does not matter.
                    touched.matrix.postScale(scale, scale, centerX, centerY);
                    touched.matrix.postRotate((float) Math.toDegrees(turn), centerX, centerY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Nothing hit: only a tap without a move counts as a click on the view.
                if (touched == null) {
                    if (!moved) {
                        performClick();
                    }
                } else if (mode == DELETE) {
                    stickers.remove(touched);
                    current = null;
                    stickerListener.onStickerDeleted(touched);
                } else if (mode == FLIP) {
                    // Only the flag changes; the matrix stays.
                    touched.flipped = !touched.flipped;
                    stickerListener.onStickerFlipped(touched);
                } else if (moved) {
                    // a drag while the controls are off did nothing, so it reports nothing
                    if (controlsOn() && mode == DRAG) {
                        stickerListener.onStickerDragFinished(touched);
                    } else if (controlsOn()) {
                        stickerListener.onStickerZoomFinished(touched);
                    }
                } else {
                    stickerListener.onStickerClicked(touched);
                    // The click fires first, so the second tap of a double tap reports both.
                    if (touched == lastTapped && event.getEventTime() - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                        stickerListener.onStickerDoubleTapped(touched);
                    }
                    // Kept after a double tap, so a third quick tap counts as another.
                    lastTapped = touched;
                    lastTapTime = event.getEventTime();
                }
                touched = null;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Nothing is reported; the matrix keeps its last move.
                touched = null;
                break;
        }
        // Consumes every event, so this view receives the whole gesture.
        return true;
    }

    /** Moves the sticker back so its bounds lie inside the view. */
    void keepInside(Sticker sticker) {
        RectF bounds = new RectF(0, 0, sticker.getWidth(), sticker.getHeight());
        sticker.matrix.mapRect(bounds);
        // When both edges are out, left and top win. Example: left at -30 moves the sticker 30 px
        // right.
        float dx = bounds.left < 0 ? -bounds.left : bounds.right > getWidth() ? getWidth() - bounds.right : 0;
        float dy = bounds.top < 0 ? -bounds.top : bounds.bottom > getHeight() ? getHeight() - bounds.bottom : 0;
        sticker.matrix.postTranslate(dx, dy);
    }

    /**
     * Each callback receives the sticker acted on.
     */
    public interface StickerListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }
}
