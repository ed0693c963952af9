package actors;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.OooO00o_2;
import com.badlogic.gdx.scenes.scene2d.ui.OooO0o_2;

import app.map.model.MapObjectType;

/**
 * A handle of the map overlay (delete, move or scale of a clean zone): an image of the given
 * size that follows a point of the 3D map, raised by offsetY on screen. The overlay keeps it
 * under the handle's id; zIndex -1 leaves the drawing order to the group.
 */
public final class ZoneActor implements com.zenreno.smart.react.mapv2.model.gdxmodel.IActor {
    public final MapObjectType type;
    public final OooO00o_2 actor;
    public final Vector3 worldPosition;
    public final float offsetY;
    public final float size;
    public final int zIndex;

    public ZoneActor(MapObjectType type, OooO0o_2 image, Vector3 worldPosition, float offsetY, float size, int zIndex) {
        this.type = type;
        this.actor = image;
        this.worldPosition = worldPosition;
        this.offsetY = offsetY;
        this.size = size;
        this.zIndex = zIndex;
        image.setSize(size, size);
    }

    @Override
    public MapObjectType getType() {
        return type;
    }

    /** The listener hears the handle's taps. */
    @Override
    public void attachTo(Object listener) {
        if (listener != null && !actor.listeners.contains(listener)) {
            actor.listeners.add(listener);
        }
    }

    public String toString() {
        return "ZoneActor(type=" + type + ", position=" + worldPosition + ", size=" + size + ')';
    }
}
