/*
 * Drives the color picker under Robolectric the way a user would: setUp wires a picker, a
 * lightness slider, an alpha slider and a hex field together, records each color the picker
 * reports in heard, and lays every view out at a fixed size so a touch x maps to a known position.
 * Each test then sends single touches and checks the reported colors and the hex text.
 */
package colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import slider.AlphaSlider;
import slider.LightnessSlider;

import utils.ColorPickerUtils;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerViewTest {
    ColorPickerView picker;
    LightnessSlider lightnessSlider;
    AlphaSlider alphaSlider;
    EditText colorEdit;
    List<Integer> heard = new ArrayList<>();

    // Wired as the text screen does it, starting at opaque white.
    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        picker = new ColorPickerView(context);
        picker.setRenderer(ColorPickerUtils.getRenderer(ColorPickerView.WHEEL_TYPE.CIRCLE));
        picker.setDensity(12);
        // -1 is 0xFFFFFFFF, opaque white.
        picker.setInitialColor(-1, true);
        picker.colorChangedListeners.add(heard::add);
        lightnessSlider = new LightnessSlider(context);
        picker.setLightnessSlider(lightnessSlider);
        lightnessSlider.setColor(-1);
        alphaSlider = new AlphaSlider(context);
        picker.setAlphaSlider(alphaSlider);
        alphaSlider.setColor(-1);
        colorEdit = new EditText(context);
        picker.setColorEdit(colorEdit);
        // Without a layout the views' width and height stay 0, and the sliders' touch maths would
        // divide zero by zero.
        layout(picker, 480, 480);
        layout(lightnessSlider, 480, 40);
        layout(alphaSlider, 480, 40);
    }

    static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    static void touch(View view, float x, float y) {
        // One ACTION_DOWN is enough for the sliders, whose onTouchEvent treats every action the
        // same way.
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static float hue(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[0];
    }

    @Test
    public void wheelPicksHueAtTouchedPointAndHexFieldFollows() {
        touch(picker, 479, 240); // right edge: red
        touch(picker, 240, 1); // top: about 90 degrees, yellow-green
        assertEquals(2, heard.size());
        assertEquals(0xFFFF0000, (int) heard.get(0));
        assertEquals(90f, hue(heard.get(1)), 3f);
        assertNotEquals(hue(heard.get(0)), hue(heard.get(1)), 1f);
        assertEquals(ColorPickerUtils.getHexString(heard.get(1), true), colorEdit.getText().toString());
    }

    @Test
    public void lightnessSliderEndGivesBlack() {
        touch(picker, 479, 240);
        // With a 40 px high bar the inset is 20 and the track 440 px, so x = 480 gives (480 - 20)
        // / 440 > 1, clamped to position 1, lightness 0: black.
        touch(lightnessSlider, 480, 20);
        assertEquals(Color.BLACK, (int) heard.get(heard.size() - 1));
        assertEquals("#FF000000", colorEdit.getText().toString());
    }

    @Test
    public void alphaSliderChangesAlphaOnly() {
        // x = 240 gives position (240 - 20) / 440 = 0.5, so alpha 0.5, about 127.5 of 255, hence
        // the tolerance of 1 around 128.
        touch(alphaSlider, 240, 20);
        int color = heard.get(heard.size() - 1);
        assertTrue(Math.abs(Color.alpha(color) - 128) <= 1);
        assertEquals(0xFFFFFF, color & 0xFFFFFF);
        touch(alphaSlider, 480, 20);
        assertEquals(0, Color.alpha(heard.get(heard.size() - 1)));
    }

    @Test
    public void hexStringIsUpperCaseWithOrWithoutAlpha() {
        // 0x80ABCDEF is a negative int; %08X still prints its eight hex digits, and without alpha
        // only the low 24 bits are kept.
        assertEquals("#80ABCDEF", ColorPickerUtils.getHexString(0x80ABCDEF, true));
        assertEquals("#ABCDEF", ColorPickerUtils.getHexString(0x80ABCDEF, false));
        assertEquals("#FF000000", ColorPickerUtils.getHexString(Color.BLACK, true));
    }
}
