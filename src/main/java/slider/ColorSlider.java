package slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import colorpicker.ColorPickerView;

/**
 * A horizontal bar with a round handle, shared by the lightness and alpha sliders. position runs
 * from 0 at the left end to 1 at the right end; the handle's centre stays half the height away
 * from either edge.
 */
public abstract class ColorSlider extends View {
    public ColorPickerView colorPicker;
    public int color = Color.WHITE;
    public float position;
    public boolean showBorder;
    public Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSlider(Context context) {
        super(context);
        this.handlePaint.setColor(Color.WHITE);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2f);
        this.borderPaint.setColor(Color.GRAY);
    }

    /** Takes the picked color and moves the handle to match it. */
    public abstract void setColor(int color);

    /** The bar's colors from the left end to the right end. */
    protected abstract int[] barColors();

    /** Tells colorPicker the handle moved. */
    protected abstract void onPositionChanged(float position);

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar ends and the handle's travel stop half the height from each side, so the handle
        // (radius 0.8 of that) is never cut off.
        float inset = getHeight() / 2f;
        float left = inset;
        float right = getWidth() - inset;
        // A new gradient on every draw, so a color set with invalidate() shows at once.
        this.barPaint.setShader(new LinearGradient(left, 0, right, 0, barColors(), null, Shader.TileMode.CLAMP));
        // The bar fills the middle 40% of the height: for a height of 40, y runs from 12 to 28.
        canvas.drawRect(left, inset * 0.6f, right, inset * 1.4f, this.barPaint);
        if (this.showBorder) {
            canvas.drawRect(left, inset * 0.6f, right, inset * 1.4f, this.borderPaint);
        }
        // For a 480 x 40 view, left is 20 and right 460, so position 0.5 puts the handle at x 240.
        float x = left + this.position * (right - left);
        canvas.drawCircle(x, inset, inset * 0.8f, this.handlePaint);
        // The handle gets its outline whether or not showBorder is set.
        canvas.drawCircle(x, inset, inset * 0.8f, this.borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float inset = getHeight() / 2f;
        // The inverse of the handle placement, clamped to 0..1: x 480 on a 480 x 40 view gives
        // (480 - 20) / 440, which pins to 1.
        this.position = Math.max(0f, Math.min(1f, (event.getX() - inset) / (getWidth() - 2 * inset)));
        invalidate();
        // With no picker attached the handle still moves; only the report is skipped.
        if (this.colorPicker != null) {
            onPositionChanged(this.position);
        }
        // Taking every action keeps the MOVE and UP events that follow a DOWN coming to this view.
        return true;
    }
}
