/*
 * Maps HSV value onto the shared slider: setColor puts the handle at 1 minus the value and a touch
 * sends 1 minus the position back as lightness.
 */
package slider;

import android.content.Context;
import android.graphics.Color;

/** Runs from the picked hue at full lightness (left) to black (right). */
public class LightnessSlider extends ColorSlider {

    public LightnessSlider(Context context) {
        super(context);
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        this.position = 1f - hsv[2];
        invalidate();
    }

    @Override
    protected int[] barColors() {
        float[] hsv = new float[3];
        Color.colorToHSV(this.color, hsv);
        // Value forced to 1 so the left end stays bright even for a dark picked color.
        hsv[2] = 1f;
        return new int[]{Color.HSVToColor(hsv), Color.BLACK};
    }

    @Override
    protected void onPositionChanged(float position) {
        this.colorPicker.setLightness(1f - position);
    }
}
