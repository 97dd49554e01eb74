package colordialog;

import android.content.DialogInterface;

/** The "ok" button: the dialog closes by itself, and the picked color goes to listener. */
public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public ColorPickerDialogBuilder pickerBuilder;
    public ColorPickerClickListener listener;

    public ConfirmClickListener(ColorPickerDialogBuilder pickerBuilder, ColorPickerClickListener listener) {
        this.pickerBuilder = pickerBuilder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reads the color at the moment of the press, from the hue, saturation, lightness and
        // alpha the view holds.
        this.listener.onClick(dialog, this.pickerBuilder.colorPickerView.getSelectedColor());
    }
}
