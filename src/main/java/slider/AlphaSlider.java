/*
 * Maps the color's alpha onto the shared slider bar: setColor places the handle from the alpha,
 * and a touch sends 1 minus the position back as the picker's alpha.
 */
package slider;

import android.content.Context;
import android.graphics.Color;

/** Runs from the picked color fully opaque (left) to fully transparent (right). */
public class AlphaSlider extends ColorSlider {

    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        // Alpha 255 gives position 0 (left) and alpha 0 gives 1 (right).
        this.position = 1f - Color.alpha(color) / 255f;
        invalidate();
    }

    @Override
    protected int[] barColors() {
        return new int[]{this.color | 0xFF000000, this.color & 0x00FFFFFF};
    }

    @Override
    protected void onPositionChanged(float position) {
        this.colorPicker.setAlphaValue(1f - position);
    }
}
