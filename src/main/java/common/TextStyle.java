package common;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

/**
 * State handed from one screen to the next through static fields.
 */
public class TextStyle {
    // The photo picked on the main screen; the crop screen starts from it.
    public static Bitmap selectedBitmap;
    // Text, colour and font chosen in TextActivity; the editors turn them into a text sticker.
    public static String text;
    // Opaque white, the value the editors reset it to.
    public static int color = Color.WHITE;
    /**
     * Statics are lost when the process is killed, so readers must allow null here.
     */
    public static Typeface typeface;
    // Path of the last image an editor saved; the share screen shows it.
    public static String savedImagePath;
    // Set when a text waits to be added on result 103.
    public static boolean textReady;
}
