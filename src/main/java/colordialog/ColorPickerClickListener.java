package colordialog;

import android.content.DialogInterface;

/** Hears the color picked when "ok" is pressed; does nothing unless overridden. */
public interface ColorPickerClickListener {
    /**
     * selectedColor is ARGB, from ColorPickerView.getSelectedColor.
     */
    default void onClick(DialogInterface dialog, int selectedColor) {
    }
}
