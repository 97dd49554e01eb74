package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import renderer.ColorWheelRenderer;

import slider.AlphaSlider;
import slider.LightnessSlider;

import utils.ColorPickerUtils;

/**
 * A square view holding the color wheel. The picked color is kept as hue and saturation (from
 * the wheel), value (from the lightness slider) and alpha (from the alpha slider); every change
 * reaches the sliders, the hex field, the selected preview swatch and colorChangedListeners.
 */
public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        CIRCLE
    }

    public List<OnColorChangedListener> colorChangedListeners = new ArrayList<>();
    /**
     * colorChanged writes into the slot at colorSelection, so that index must stay inside this
     * array.
     */
    public Integer[] initialColors = new Integer[1];
    // Index in initialColors (and in the preview swatches) of the color being edited.
    public int colorSelection;
    public LinearLayout colorPreview;
    public ColorWheelRenderer renderer;
    /**
     * Number of rings the renderer lays out.
     */
    public int density = 10;
    public boolean showBorder;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;
    public EditText colorEdit;
    // Hue in degrees, saturation and value, and alpha from 0 to 1; starts at opaque white.
    public float[] hsv = {0f, 0f, 1f};
    public float alpha = 1f;
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2f);
        this.borderPaint.setColor(Color.GRAY);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        // Before the first layout the width is 0; onSizeChanged lays the wheel out then.
        if (getWidth() > 0) {
            layoutWheel();
        }
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setLightnessSlider(LightnessSlider lightnessSlider) {
        this.lightnessSlider = lightnessSlider;
        // Links the slider back to this view so its moves reach setLightness.
        lightnessSlider.colorPicker = this;
    }

    public void setAlphaSlider(AlphaSlider alphaSlider) {
        this.alphaSlider = alphaSlider;
        alphaSlider.colorPicker = this;
    }

    public void setColorEdit(EditText colorEdit) {
        this.colorEdit = colorEdit;
    }

    /** Starts the wheel at color without telling the listeners; updateText also writes the hex field. */
    public void setInitialColor(int color, boolean updateText) {
        // Fills hsv in place, and alpha goes from 0-255 to 0-1: 0x80FF0000 gives hue 0, saturation
        // 1, value 1, alpha about 0.5.
        Color.colorToHSV(color, this.hsv);
        this.alpha = Color.alpha(color) / 255f;
        if (updateText && this.colorEdit != null) {
            this.colorEdit.setText(ColorPickerUtils.getHexString(color, this.alphaSlider != null));
        }
        invalidate();
    }

    public int getSelectedColor() {
        // Alpha 1 gives 255; 0.5 rounds to 128.
        return Color.HSVToColor(Math.round(this.alpha * 255), this.hsv);
    }

    /** Called by the lightness slider; 0 is black. */
    public void setLightness(float lightness) {
        this.hsv[2] = lightness;
        colorChanged();
    }

    /** Called by the alpha slider; 0 is fully transparent. */
    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        colorChanged();
    }

    /**
     * Pushes the current color to every attached part; package-private so PreviewClickListener can
     * call it.
     */
    void colorChanged() {
        int color = getSelectedColor();
        if (this.lightnessSlider != null) {
            this.lightnessSlider.setColor(color);
        }
        if (this.alphaSlider != null) {
            this.alphaSlider.setColor(color);
        }
        if (this.colorEdit != null) {
            this.colorEdit.setText(ColorPickerUtils.getHexString(color, this.alphaSlider != null));
        }
        // Keeps the slot in step, so tapping its swatch later restores this color.
        this.initialColors[this.colorSelection] = color;
        if (this.colorPreview != null) {
            // Swatch images carry their index as tag.
            ImageView swatch = this.colorPreview.findViewWithTag(this.colorSelection);
            if (swatch != null) {
                swatch.setImageDrawable(new ColorDrawable(color));
            }
        }
        // Listeners run after the sliders, hex field and swatch are updated.
        for (OnColorChangedListener listener : this.colorChangedListeners) {
            listener.onColorChanged(color);
        }
        invalidate();
    }

    /** Places the wheel's sample points for the view's size; drawing and touches use them. */
    public void layoutWheel() {
        // Radius is half the shorter side, so the wheel fits a non-square size; a renderer must be
        // set before the first layout.
        this.renderer.layout(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, this.density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutWheel();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: in the dialog the width is fixed and the height is open, so the width decides,
        // up to two fifths of the screen's height so the sliders and the preview below keep their room.
        int width = Math.min(MeasureSpec.getSize(widthMeasureSpec), getResources().getDisplayMetrics().heightPixels * 2 / 5);
        // An UNSPECIFIED height puts no limit on it. Example: width 1080 on a 2400 px tall screen
        // is capped at 960.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // renderer must be set before the first draw.
        this.renderer.draw(canvas, this.hsv, this.alpha);
        if (this.showBorder) {
            // Inset by 1 px, half the 2 px stroke, so the border is not clipped at the edge.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - 1f, this.borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down, move and up all pick the sample point nearest the finger.
        float[] nearest = null;
        float best = Float.MAX_VALUE;
        // Squared distances keep the same order, so no square root is needed.
        for (float[] point : this.renderer.points) {
            float dx = point[0] - event.getX();
            float dy = point[1] - event.getY();
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                nearest = point;
            }
        }
        // Relies on the wheel having been laid out, so that nearest is set.
        this.hsv[0] = nearest[2];
        this.hsv[1] = nearest[3];
        colorChanged();
        // Consuming the down keeps the moves and the up coming to this view.
        return true;
    }
}
