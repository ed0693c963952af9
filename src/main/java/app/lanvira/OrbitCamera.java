package app.lanvira;

import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Vector3;

/* Camera that orbits a target point; the eye position comes from spherical coordinates. */
public final class OrbitCamera extends PerspectiveCamera {

    /* Radius in x, polar angle from +Y in y, azimuth in z. */
    public Vector3 spherical;
    public Vector3 target;
    public Vector3 anchor;

    /* Focal length over the viewport height for a 67 degree vertical field of view. */
    public final float focalLength;

    public OrbitCamera(float width, float height) {
        super(67.0F, width, height);
        // Half the height over tan of half the angle; height 1080 gives 540 / tan(33.5°), about
        // 816.
        focalLength = (float) (height / 2f / Math.tan(Math.toRadians(67.0F / 2f)));
        Vector3 zero = Vector3.Zero;
        spherical = zero;
        target = zero;
        anchor = zero;
    }

    public final void setOrbit(Vector3 sph, Vector3 tgt) {
        this.spherical = sph;
        this.target = tgt;
        // Polar 0 puts the eye straight above the target; radius 10, polar pi/2, azimuth 0 gives
        // offset (0, 0, 10).
        float x = sph.x * (float)
            Math.sin(sph.y) * (float) Math.sin(sph.z);
        float y = sph.x * (float)
            Math.cos(sph.y);
        float z = sph.x * (float)
            Math.sin(sph.y) * (float) Math.cos(sph.z);
        Vector3 eye = new Vector3(x, y, z).add(tgt);
        this.position.set(eye);
        this.up.set(0, 1, 0);
        this.lookAt(tgt.x, tgt.y, tgt.z);
        update();
    }
}
