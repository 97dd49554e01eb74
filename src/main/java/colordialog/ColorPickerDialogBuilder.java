package colordialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import colorpicker.ColorPickerView;

import slider.AlphaSlider;
import slider.LightnessSlider;

/**
 * Holds the parts of the color dialog; the caller adds the sliders, hex field and preview to
 * pickerContainer, below the wheel, as the flags say.
 */
public class ColorPickerDialogBuilder {
    public AlertDialog.Builder builder;
    public LinearLayout pickerContainer;
    public ColorPickerView colorPickerView;
    // One color is edited, so there is one preview swatch.
    public int pickerCount = 1;
    /**
     * Initialisers run in declaration order, so pickerCount is already 1 here and this array has
     * one slot.
     */
    public Integer[] initialColor = new Integer[this.pickerCount];
    public boolean isBorderEnabled = true;
    public boolean isLightnessSliderEnabled = true;
    public boolean isAlphaSliderEnabled = true;
    public boolean isColorEditEnabled = true;
    public boolean isPreviewEnabled = true;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;
    public EditText colorEdit;
    public LinearLayout colorPreview;

    public ColorPickerDialogBuilder(Context context) {
        this.builder = new AlertDialog.Builder(context);
        this.pickerContainer = new LinearLayout(context);
        this.pickerContainer.setOrientation(LinearLayout.VERTICAL);
        // 16 dp around the wheel and sliders.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        this.pickerContainer.setPadding(padding, padding, padding, padding);
        this.colorPickerView = new ColorPickerView(context);
        // Full width; the view makes itself as tall as it is wide.
        this.pickerContainer.addView(this.colorPickerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.builder.setView(this.pickerContainer);
    }

    /** Index of the last color before the first empty slot, or 0. */
    public int getStartOffset(Integer[] colors) {
        int offset = 0;
        // Stops at the first null, so colors after a gap are ignored; {red, blue, null, green}
        // gives 1.
        for (int i = 0; i < colors.length && colors[i] != null; i++) {
            offset = i;
        }
        return offset;
    }

    /** The color at the start offset; an empty slot gives opaque white. */
    public int getStartColor(Integer[] colors) {
        // An all-null array gives offset 0, whose null turns to white; colors must have at least
        // one slot.
        Integer color = colors[getStartOffset(colors)];
        return color == null ? Color.WHITE : color;
    }

    /**
     * Rounds the dimension resource to whole pixels for the current density.
     */
    public static int getDimensionAsPx(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }
}
