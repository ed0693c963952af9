/*
 * Model wrapper that measures its own extent once, at construction. It merges every node's bounds
 * into one box, then keeps the box centre, its dimensions and a radius of half the box diagonal.
 */
package app.map.render;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.OooO0OO_2;

import app.gdx.model.ModelBase;
import app.gdx.model.ModelInstance;
import app.gdx.scene.SceneNode;

public final class BoundsModel extends ModelBase {
    /**
     * One box shared by all instances and reset with inf() before each use, so constructions must
     * not overlap across threads.
     */
    public static final BoundingBox sharedBounds = new BoundingBox();
    public final Vector3 center = new Vector3();
    public final Vector3 dimensions = new Vector3();
    public final float radius;

    public BoundsModel(ModelInstance model) {
        super(model);
        BoundingBox bounds = sharedBounds;
        bounds.inf();
        OooO0OO_2 nodes = this.nodes;
        int nodeCount = nodes.o0OoOo0_3;
        for (int i = 0; i < nodeCount; i++) {
            ((SceneNode) nodes.get(i)).extendBoundingBox(bounds);
        }
        bounds.getCenter(center);
        bounds.getDimensions(dimensions);
        // Example: dimensions (31, 10, 1) give a diagonal of about 32.59 and a radius of about
        // 16.29.
        radius = dimensions.len() / 2.0F;
    }
}
