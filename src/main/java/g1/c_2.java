package g1;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import stickers.Sticker;

/**
 * A sticker that shows a drawable (a picture from the sticker grid) at its intrinsic size.
 */
public class c_2 extends Sticker {
    public Drawable drawable;

    public c_2(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
