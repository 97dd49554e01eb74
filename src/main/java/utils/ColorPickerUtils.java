package utils;

import colorpicker.ColorPickerView;

import renderer.ColorWheelRenderer;

public class ColorPickerUtils {

    /**
     * Every call returns a new renderer, whatever wheelType is.
     */
    public static ColorWheelRenderer getRenderer(ColorPickerView.WHEEL_TYPE wheelType) {
        // CIRCLE is the only wheel type.
        return new ColorWheelRenderer();
    }

    /**
     * "#AARRGGBB" with alpha, "#RRGGBB" without, in upper case. %X prints a negative int as its
     * unsigned bits, so opaque colors start with "FF".
     */
    public static String getHexString(int color, boolean showAlpha) {
        // The mask keeps the value positive so %06X gives six digits: black gives "#000000" here
        // and "#FF000000" with alpha.
        return showAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }
}
