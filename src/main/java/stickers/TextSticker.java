package stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A sticker that writes text, wrapped and aligned, in the middle of a box. The box is the
 * background drawable's size, or 300 x 150 dp when no drawable is set.
 */
public class TextSticker extends Sticker {
    public String text = "";
    public TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public Drawable drawable;
    public int width;
    public int height;

    public TextSticker(Context context) {
        // dp to pixels: at density 2 the box is 600 x 300 px and the text 48 px.
        float density = context.getResources().getDisplayMetrics().density;
        width = (int) (300 * density);
        height = (int) (150 * density);
        textPaint.setTextSize(24 * density);
    }

    /** Sets the background drawn behind the text; its size becomes the box. */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // The drawable's intrinsic size replaces the 300 x 150 dp default.
        width = drawable.getIntrinsicWidth();
        height = drawable.getIntrinsicHeight();
    }

    /** Picks the largest text size, starting from the box height, at which the text fits the box. */
    public void resizeText() {
        // Goes down 1 px per step and builds a new layout each time; it stops at 1 even if the
        // text is still too tall.
        float size = height;
        textPaint.setTextSize(size);
        // Only the height is checked, since the layout already wraps lines at the box width.
        while (size > 1 && layout().getHeight() > height) {
            size--;
            textPaint.setTextSize(size);
        }
    }

    StaticLayout layout() {
        // Built anew on every call, so it always reflects the current text, paint and alignment.
        return StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                .setAlignment(alignment)
                .build();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        // Built on every draw, so a change to text, paint or alignment shows without a separate
        // update.
        StaticLayout layout = layout();
        // the text block is centred vertically in the box
        canvas.translate(0, (height - layout.getHeight()) / 2f);
        // The translate is not undone here; the restore in Sticker.draw resets it.
        layout.draw(canvas);
    }
}
