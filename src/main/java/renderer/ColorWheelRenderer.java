package renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the circle wheel as rings of round sample points: hue by the angle around the centre,
 * saturation by the distance from it.
 */
public class ColorWheelRenderer {
    // Each sample point is {x, y, hue in degrees, saturation}.
    public List<float[]> points = new ArrayList<>();
    public float centerX;
    public float centerY;
    // Distance between rings, and the radius of the last (fully saturated) ring.
    public float step;
    public float outerRadius;
    public Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheelRenderer() {
        this.selectorPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Places density rings inside radius around (centerX, centerY). Ring 0 is the single white
     * point in the middle; points on a ring sit about one step apart, so ring 1 has 6 of them.
     */
    public void layout(float centerX, float centerY, float radius, int density) {
        this.centerX = centerX;
        this.centerY = centerY;
        // Example: radius 500 and density 10 give step 50 and outerRadius 450.
        this.step = radius / density;
        // The last ring sits one step inside the edge, leaving room for its dots.
        this.outerRadius = (density - 1) * this.step;
        // Old points are dropped, so a resize or a new density starts afresh.
        this.points.clear();
        for (int ring = 0; ring < density; ring++) {
            float r = ring * this.step;
            // Ring n gets about 2πn points, and ring 0 is raised to 1. Example: ring 3 gets 19.
            int count = Math.max(1, Math.round((float) (2 * Math.PI * ring)));
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                // Screen y grows downwards, so the angle is measured counter-clockwise as seen.
                this.points.add(new float[]{centerX + r * (float) Math.cos(angle), centerY - r * (float) Math.sin(angle),
                        (float) Math.toDegrees(angle), ring / (float) (density - 1)});
            }
        }
    }

    /**
     * Draws the points laid out last with the picked value (lightness) and alpha, and a ring
     * where the picked hue and saturation lie.
     */
    public void draw(Canvas canvas, float[] hsv, float alpha) {
        int a = Math.round(alpha * 255);
        // One array is reused for every dot, so a draw allocates nothing per point.
        float[] dot = {0f, 0f, hsv[2]};
        for (float[] point : this.points) {
            dot[0] = point[2];
            dot[1] = point[3];
            this.dotPaint.setColor(Color.HSVToColor(a, dot));
            // A dot radius of 0.45 step leaves a gap of 0.1 step between neighbouring dots.
            canvas.drawCircle(point[0], point[1], this.step * 0.45f, this.dotPaint);
        }
        double angle = Math.toRadians(hsv[0]);
        // Saturation 1 lands on the outer ring and 0 at the centre.
        float r = hsv[1] * this.outerRadius;
        // Black shows on light dots, white on dark ones.
        this.selectorPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        this.selectorPaint.setStrokeWidth(this.step * 0.12f);
        // Same angle convention as layout, so the ring circles the picked point.
        canvas.drawCircle(this.centerX + r * (float) Math.cos(angle), this.centerY - r * (float) Math.sin(angle),
                this.step * 0.5f, this.selectorPaint);
    }
}
