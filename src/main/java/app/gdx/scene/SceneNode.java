package app.gdx.scene;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

/**
 * One part of a built map model: the points it spans (kept as their bounds) and its placement
 * inside the model. Nothing here needs a GL context.
 */
public class SceneNode {
    public final String id;
    public final Matrix4 localTransform = new Matrix4();
    public final BoundingBox bounds = new BoundingBox();

    public SceneNode(String id) {
        this.id = id;
        this.bounds.inf();
    }

    /** Takes one vertex of the part into its bounds. */
    public SceneNode addPoint(float x, float y, float z) {
        bounds.ext(x, y, z);
        return this;
    }

    /** Extends out by this part's bounds placed by its local transform; an empty part adds nothing. */
    public BoundingBox extendBoundingBox(BoundingBox out) {
        if (!bounds.isValid()) {
            return out;
        }
        Vector3 min = bounds.min;
        Vector3 max = bounds.max;
        Vector3 corner = new Vector3();
        for (int i = 0; i < 8; i++) {
            corner.set((i & 1) == 0 ? min.x : max.x, (i & 2) == 0 ? min.y : max.y, (i & 4) == 0 ? min.z : max.z);
            out.ext(corner.mul(localTransform));
        }
        return out;
    }
}
