/*
 * Receives each newly picked colour as a packed ARGB int.
 */
package colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
