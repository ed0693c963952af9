package render3d;

import com.threed.jpct.World;

/** A light of the 3D map's world, which it adds: placed and dimmed through the world by its id. */
public final class SceneLight {
    public final World world;
    public final int lightId;

    public SceneLight(World world) {
        this.world = world;
        this.lightId = world.addLight();
    }
}
