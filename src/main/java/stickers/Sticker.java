package stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Something the StickerView draws over the photo: content in a box of getWidth() x getHeight(),
 * placed on the view by matrix.
 */
public abstract class Sticker {
    /**
     * Maps box coordinates to view coordinates.
     */
    public Matrix matrix = new Matrix();
    // Mirrored left to right inside its own box, so the box and its icons stay where they are.
    public boolean flipped;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the content into the box (0, 0, getWidth(), getHeight()). */
    public abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        // The save and restore keep matrix and the flip from reaching whatever is drawn on this
        // canvas afterwards.
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            // Scaling by -1 about the box centre sends x to width - x: with a width of 100, x 10
            // lands at 90.
            canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    /** The box corners on the view, as x, y pairs: top-left, top-right, bottom-right, bottom-left. */
    public float[] corners() {
        float[] points = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        // mapPoints overwrites the array in place, so it comes back in view coordinates.
        matrix.mapPoints(points);
        return points;
    }

    /** Whether the view point (x, y) lies inside the box. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // The touch is mapped back into box coordinates, so a rotated or scaled box is tested
        // against its own edges; points on an edge count as inside.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
