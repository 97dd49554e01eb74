// Stands in for the crop view library: the image fitted in the view under a crop frame that can be moved and resized.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain View here; the library's crop view is an ImageView.
 */
public class CropImageView extends View {

    public enum CropMode {
        // FREE and FIT_IMAGE have no fixed ratio: FREE takes any, FIT_IMAGE the image's own.
        FREE(0, 0), FIT_IMAGE(0, 0), SQUARE(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16), RATIO_16_9(16, 9);

        public final int w, h;

        CropMode(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }

    public enum RotateDegrees { ROTATE_90D, ROTATE_M90D }

    // What a touch drags: a corner (bit 1 set = right, bit 2 set = bottom), the whole frame, or nothing.
    public static final int MOVE = 4, NONE = -1;

    public Bitmap bitmap;
    public boolean fitImage;
    // The frame's ratio as width and height; 0 means any ratio.
    public float ratioW, ratioH;
    // The frame in image pixels, so it is right even before the view is laid out.
    public RectF frame = new RectF();
    // Where the image is shown: view pixels = offset + image pixels * scale.
    public float scale, offX, offY;
    public int drag = NONE;
    public float lastX, lastY;
    public float density;
    public Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Paint dimPaint = new Paint();
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        dimPaint.setColor(0x99000000);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layFrame();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setCropMode(CropMode mode) {
        fitImage = mode == CropMode.FIT_IMAGE;
        ratioW = mode.w;
        ratioH = mode.h;
        layFrame();
    }

    public void setCustomRatio(int w, int h) {
        fitImage = false;
        ratioW = w;
        ratioH = h;
        layFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees == RotateDegrees.ROTATE_90D ? 90 : -90);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        layFrame();
    }

    // The image's own pixels under the frame.
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        Rect r = new Rect();
        frame.round(r);
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    // Lays the frame as large as fits in the image at the chosen ratio, centred; any ratio takes
    // the whole image.
    public void layFrame() {
        if (bitmap != null) {
            float bw = bitmap.getWidth(), bh = bitmap.getHeight();
            if (fitImage) {
                ratioW = bw;
                ratioH = bh;
            }
            float w = bw, h = bh;
            if (ratioW != 0) {
                float s = Math.min(bw / ratioW, bh / ratioH);
                w = ratioW * s;
                h = ratioH * s;
            }
            frame.set((bw - w) / 2, (bh - h) / 2, (bw + w) / 2, (bh + h) / 2);
        }
        invalidate();
    }

    // Fits the image in the view, centred.
    public void fit() {
        scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        offX = (getWidth() - bitmap.getWidth() * scale) / 2;
        offY = (getHeight() - bitmap.getHeight() * scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        fit();
        RectF shown = new RectF(offX, offY, offX + bitmap.getWidth() * scale, offY + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, shown, imagePaint);
        float l = offX + frame.left * scale, t = offY + frame.top * scale;
        float r = offX + frame.right * scale, b = offY + frame.bottom * scale;
        // Dims the image outside the frame.
        canvas.drawRect(shown.left, shown.top, shown.right, t, dimPaint);
        canvas.drawRect(shown.left, b, shown.right, shown.bottom, dimPaint);
        canvas.drawRect(shown.left, t, l, b, dimPaint);
        canvas.drawRect(r, t, shown.right, b, dimPaint);
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(l, t, r, b, linePaint);
        linePaint.setStyle(Paint.Style.FILL);
        for (int c = 0; c < 4; c++) {
            canvas.drawCircle((c & 1) != 0 ? r : l, (c & 2) != 0 ? b : t, 6 * density, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        fit();
        // The touch point in image pixels.
        float x = (event.getX() - offX) / scale, y = (event.getY() - offY) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drag = hit(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == MOVE) {
                    move(x - lastX, y - lastY);
                } else if (drag != NONE) {
                    resize(x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drag = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    // A corner within 24dp of the touch, else the frame when the touch is inside it.
    public int hit(float x, float y) {
        float reach = 24 * density / scale;
        for (int c = 0; c < 4; c++) {
            float cx = (c & 1) != 0 ? frame.right : frame.left;
            float cy = (c & 2) != 0 ? frame.bottom : frame.top;
            if (Math.abs(x - cx) <= reach && Math.abs(y - cy) <= reach) {
                return c;
            }
        }
        return frame.contains(x, y) ? MOVE : NONE;
    }

    // Moves the frame, then pushes it back inside the image.
    public void move(float dx, float dy) {
        frame.offset(dx, dy);
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        frame.offset(Math.max(0, -frame.left) - Math.max(0, frame.right - bw),
                Math.max(0, -frame.top) - Math.max(0, frame.bottom - bh));
    }

    // Takes the dragged corner to (x, y) inside the image while the opposite corner stays put.
    // With a fixed ratio the longer side gives way, so the frame stays inside the image.
    public void resize(float x, float y) {
        boolean right = (drag & 1) != 0, bottom = (drag & 2) != 0;
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        float ax = right ? frame.left : frame.right, ay = bottom ? frame.top : frame.bottom;
        float w = right ? Math.min(x, bw) - ax : ax - Math.max(x, 0);
        float h = bottom ? Math.min(y, bh) - ay : ay - Math.max(y, 0);
        if (ratioW != 0) {
            if (w * ratioH > h * ratioW) {
                w = h * ratioW / ratioH;
            } else {
                h = w * ratioH / ratioW;
            }
        }
        // The frame keeps a tenth of the image's shorter side; a smaller one is not taken.
        float min = Math.min(bw, bh) / 10;
        if (w < min || h < min) {
            return;
        }
        frame.set(right ? ax : ax - w, bottom ? ay : ay - h, right ? ax + w : ax, bottom ? ay + h : ay);
    }
}
