package colorpicker;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/** Tapping a preview swatch makes its color the picked one. */
public class PreviewClickListener implements View.OnClickListener {
    public ColorPickerView pickerView;

    public PreviewClickListener(ColorPickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void onClick(View view) {
        // The swatch's tag is its index into initialColors.
        int index = (Integer) view.getTag();
        this.pickerView.colorSelection = index;
        // false skips the hex text here; colorChanged below writes it anyway.
        this.pickerView.setInitialColor(this.pickerView.initialColors[index], false);
        // Only the tapped swatch keeps the white "selected" background.
        LinearLayout preview = this.pickerView.colorPreview;
        for (int i = 0; i < preview.getChildCount(); i++) {
            preview.getChildAt(i).setBackgroundColor(i == index ? Color.WHITE : Color.TRANSPARENT);
        }
        // Pushes the restored color to the sliders and listeners, which setInitialColor leaves
        // untold.
        this.pickerView.colorChanged();
    }
}
