/*
 * A ShapeDrawable filled with one color, whose four corners can each be rounded independently.
 */
package app.shape;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public final class RoundRectDrawable extends ShapeDrawable {
    public RoundRectDrawable(int color, int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        getPaint().setColor(color);
        // RoundRectShape takes eight values, an x and y radius per corner, clockwise from the
        // top-left. Each corner here gets equal x and y, so radius 12 gives a circular 12-unit
        // arc.
        float[] radii = new float[8];
        // A zero or negative radius leaves that corner's pair at 0, which draws a square corner.
        if (topLeftRadius > 0) {
            float topLeft = topLeftRadius;
            radii[0] = topLeft;
            radii[1] = topLeft;
        }
        if (topRightRadius > 0) {
            float topRight = topRightRadius;
            radii[2] = topRight;
            radii[3] = topRight;
        }
        if (bottomRightRadius > 0) {
            float bottomRight = bottomRightRadius;
            radii[4] = bottomRight;
            radii[5] = bottomRight;
        }
        if (bottomLeftRadius > 0) {
            float bottomLeft = bottomLeftRadius;
            radii[6] = bottomLeft;
            radii[7] = bottomLeft;
        }
        // Null inset and inner radii give a solid shape with no hole.
        setShape(new RoundRectShape(radii, null, null));
    }
}
