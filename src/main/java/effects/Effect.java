package effects;

import android.graphics.Bitmap;

/**
 * One filter of the effect tab. The pixel work runs in the NativeImageProcessor library, which the
 * editors load in onCreate.
 */
public class Effect {
    // Kernel kinds; the numbers must match NativeImageProcessor.c.
    public static final int BRIGHTNESS = 0;
    public static final int CONTRAST = 1;
    public static final int SATURATION = 2;
    public static final int TINT = 3;
    public static final int CURVE = 4;
    public static final int INVERT = 5;
    public static final int SEPIA = 6;

    public int kind;
    // Strength of the kernel; what it means depends on the kind (see the C source).
    public float amount;
    // The colour TINT moves toward, as RGB.
    public int color;

    public Effect(int kind, float amount, int color) {
        this.kind = kind;
        this.amount = amount;
        this.color = color;
    }

    /**
     * Returns a filtered copy; the bitmap passed in is left as it is.
     */
    public Bitmap apply(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per ARGB pixel; width * height must fit in an int.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The filtered array is written back into the copy below.
        process(pixels, kind, amount, color);
        // The copy is ARGB_8888 and mutable, so setPixels may write into it; the source stays
        // untouched.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Throws UnsatisfiedLinkError if the library was not loaded first.
     */
    private static native void process(int[] pixels, int kind, float amount, int color);
}
