package touch;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the image of an ImageView with one finger and pinch-zooms it with two.
 */
public class ImageTouchListener implements View.OnTouchListener {
    /**
     * The matrix shown on the image; each move rebuilds it from savedMatrix.
     */
    public Matrix matrix = new Matrix();
    // the image matrix when the current gesture step began
    public Matrix savedMatrix = new Matrix();
    public float startX;
    public float startY;
    public float startSpacing;
    public float midX;
    public float midY;
    public boolean zooming;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        // The masked action drops the pointer index, so POINTER_DOWN and POINTER_UP match
        // whichever finger moves.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Start from the matrix the image is shown with now, so it does not jump when the
                // scale type becomes MATRIX.
                matrix.set(view.getImageMatrix());
                view.setScaleType(ImageView.ScaleType.MATRIX);
                // The base the drag offsets are added to.
                savedMatrix.set(matrix);
                startX = event.getX();
                startY = event.getY();
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The pinch builds on the drag done so far.
                savedMatrix.set(matrix);
                // The scale of each later move is the ratio to this distance.
                startSpacing = spacing(event);
                // The pinch centre stays where the fingers first landed, so the zoom stays about
                // that point.
                midX = (event.getX(0) + event.getX(1)) / 2;
                midY = (event.getY(0) + event.getY(1)) / 2;
                zooming = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen carries on dragging from where it is.
                int left = event.getActionIndex() == 0 ? 1 : 0;
                // A new base, so the remaining finger moves the image from where it is now instead
                // of making it jump.
                savedMatrix.set(matrix);
                startX = event.getX(left);
                startY = event.getY(left);
                zooming = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Every move starts from the saved matrix, so offsets count from the start of the
                // gesture instead of piling up event by event.
                matrix.set(savedMatrix);
                if (zooming) {
                    // A start spacing of 100 px and a current one of 150 px give a scale of 1.5.
                    float scale = spacing(event) / startSpacing;
                    matrix.postScale(scale, scale, midX, midY);
                } else {
                    // getX() and getY() read pointer 0.
                    matrix.postTranslate(event.getX() - startX, event.getY() - startY);
                }
                break;
        }
        // Applied after every event, UP included.
        view.setImageMatrix(matrix);
        return true;
    }

    static float spacing(MotionEvent event) {
        // The distance between the first two pointers only.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
