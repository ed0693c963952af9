/*
 * Turns touch events into moves of a libGDX Camera. A one-pointer drag pans the camera and its
 * orbit target across the horizontal plane. A two-pointer pinch zooms along the view direction
 * while the moving midpoint orbits the camera around orbitTarget. touchDown records start
 * positions and the pinch baseline, touchDragged turns those snapshots into per-event deltas and
 * then advances the moved pointer's snapshot, and touchDown, touchDragged and touchUp ignore
 * pointers above 1 and return false. The zoom, pan and rotate steps share one scratch vector,
 * tmpVector, so each use must finish before the next overwrites it.
 */
package app.map.render;

import androidx.camera.core.impl.OooO0o_2;

import app.input.InputAdapter;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.google.firebase.OooO0O0_2;

public final class OrbitCameraController extends InputAdapter {
    public final Camera camera;
    /**
     * Latest screen positions of pointers 0 and 1.
     */
    public final Vector2 pointer0Pos;
    public final Vector2 pointer1Pos;
    /**
     * Pointer positions when the pinch began; touchDragged measures total distance change against
     * this pair, and only touchDown rewrites it.
     */
    public final Vector2 prevPinchA;
    public final Vector2 prevPinchB;
    /**
     * Each pointer's position as of its last processed event, used to turn absolute positions into
     * per-event deltas.
     */
    public final Vector2 prevTouch0;
    public final Vector2 prevTouch1;
    /**
     * Degrees per full screen span, since rotateCamera receives fractions of width and height.
     */
    public final float rotationScale = 360.0f;
    /**
     * Part of the pinch distance change already applied as zoom.
     */
    public float pinchDelta;
    public boolean isPinching;
    public final Vector3 tmpVector;
    /**
     * Point the camera orbits around; starts at the origin and moves with the camera when panning.
     */
    public Vector3 orbitTarget = new Vector3();

    public OrbitCameraController(Camera camera) {
        super();
        this.camera = camera;
        this.tmpVector = new Vector3();
        this.pointer0Pos = new Vector2();
        this.pointer1Pos = new Vector2();
        this.prevPinchA = new Vector2();
        this.prevPinchB = new Vector2();
        this.prevTouch0 = new Vector2();
        this.prevTouch1 = new Vector2();
    }

    /**
     * Keeps the given vector itself, so later pans that add to orbitTarget also change the
     * caller's vector.
     */
    public void setOrbitTarget(Vector3 target) {
        this.orbitTarget = target;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (pointer > 1) return false;
        // touchDragged subtracts pinchDelta from the distance change since the new baseline, so
        // zeroing it keeps the previous gesture from offsetting the first zoom step.
        pinchDelta = 0.0f;
        if (pointer == 0) {
            this.pointer0Pos.set(screenX, screenY);
            this.prevPinchA.set(this.pointer0Pos);
            this.prevTouch0.set(this.pointer0Pos);
            // When OooO0O0_2.OooO0o0.OooO0OO() returns true, pointer 0 rejoins a pinch with
            // pointer 1's last stored position as its partner, and both baselines are re-captured.
            boolean active = OooO0O0_2.OooO0o0.OooO0OO();
            if (active) {
                this.isPinching = true;
                this.prevPinchA.set(this.pointer0Pos);
                this.prevPinchB.set(this.pointer1Pos);
                this.prevTouch1.set(this.pointer1Pos);
                return false;
            }
            this.isPinching = false;
            return false;
        }
        // A second pointer starts a pinch; both current positions become the distance baseline and
        // the midpoint snapshot.
        this.pointer1Pos.set(screenX, screenY);
        this.isPinching = true;
        this.prevPinchA.set(this.pointer0Pos);
        this.prevPinchB.set(this.pointer1Pos);
        this.prevTouch0.set(this.pointer0Pos);
        this.prevTouch1.set(this.pointer1Pos);
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (pointer > 1) return false;
        if (pointer == 0) {
            this.pointer0Pos.set(screenX, screenY);
        } else {
            this.pointer1Pos.set(screenX, screenY);
        }
        // The smaller of width and height scales zoom and pan, so both respond the same in either
        // orientation.
        float width = OooO0O0_2.OooO0OO.getWidth();
        float height = OooO0O0_2.OooO0OO.getHeight();
        if (this.isPinching) {
            float currentDist = this.pointer0Pos.dst(this.pointer1Pos);
            float delta = currentDist - this.prevPinchA.dst(this.prevPinchB);
            // delta is the total change since the baseline, so subtracting what was applied gives
            // this event's step: baseline 100, now 130, previous pinchDelta 20 gives d = 10, and
            // with a shorter side of 1000 the camera moves 10 / 1000 * 200 = 2 units along its
            // direction.
            float d = delta - this.pinchDelta;
            this.pinchDelta = delta;
            float screenHeight = width > height ? height : width;
            float zoomAmount = (d / screenHeight) * 200.0f;
            Vector3 lookDirection = this.camera.direction;
            Vector3 cameraPosition = this.camera.position;
            Vector3 zoomStep = this.tmpVector.set(lookDirection).scl(zoomAmount);
            // Zoom only while the camera height stays within [10, 600]
            if (!(new Vector3(cameraPosition).add(zoomStep).y < 10.0f)
                    && !(new Vector3(cameraPosition).add(zoomStep).y > 600.0f)) {
                cameraPosition.add(zoomStep);
                this.camera.update();
            }
            // dy is previous minus current, so a move toward smaller screen y is positive; a
            // midpoint shift of 100 on a 1000-wide screen passes 0.1, which rotateCamera turns
            // into 36 degrees about world Y.
            Vector2 prevRotationMidpoint = midpoint(this.prevTouch0, this.prevTouch1);
            Vector2 rotationMidpoint = midpoint(this.pointer0Pos, this.pointer1Pos);
            float dx = rotationMidpoint.x - prevRotationMidpoint.x;
            float dy = prevRotationMidpoint.y - rotationMidpoint.y;
            this.rotateCamera(dx / width, dy / height);
        } else {
            // A 50 px move toward smaller y with a shorter side of 1000 gives deltaYrot 0.05,
            // sliding the camera 10 units opposite its flattened look direction.
            float dx = this.pointer0Pos.x - this.prevTouch0.x;
            float dy = this.prevTouch0.y - this.pointer0Pos.y;
            float screenHeight = width > height ? height : width;
            float deltaXrot = dx / screenHeight;
            float deltaYrot = dy / screenHeight;
            Vector3 lookDirection = this.camera.direction;
            Vector3 cameraPosition = this.camera.position;
            // Flattening to y = 0 keeps panning from changing the camera height, whatever the
            // pitch.
            Vector3 panX = this.tmpVector.set(lookDirection);
            panX.y = 0.0f;
            // Normalize within the horizontal plane
            float invLength = 1.0f / (float) Math.sqrt(panX.z * panX.z + panX.x * panX.x);
            panX.x *= invLength;
            panX.z *= invLength;
            panX.scl(-deltaYrot * 200.0f);
            cameraPosition.add(panX);
            // Moving the target by the same vector keeps the camera-to-target offset, so later
            // orbits stay centred on the same spot in view.
            this.orbitTarget.add(panX);
            // panX is already applied, so tmpVector is free for the sideways axis, which is
            // flattened but not renormalized.
            Vector3 panZ = this.tmpVector.set(this.camera.direction).crs(this.camera.up);
            panZ.y = 0.0f;
            panZ.scl(-deltaXrot * 200.0f);
            cameraPosition.add(panZ);
            this.orbitTarget.add(panZ);
            this.camera.update();
        }
        // Only the moved pointer's snapshot advances; the other keeps its value until its own
        // drag.
        if (pointer == 0) {
            this.prevTouch0.set(this.pointer0Pos);
        } else {
            this.prevTouch1.set(this.pointer1Pos);
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (pointer > 1) return false;
        // Lifting pointer 0 or 1 ends pinch mode, so the next drag takes the pan branch.
        if (this.isPinching) {
            this.isPinching = false;
        }
        return false;
    }

    public void rotateCamera(float deltaXrot, float deltaYrot) {
        Vector3 horizontalAxis = this.tmpVector.set(this.camera.direction).crs(this.camera.up);
        horizontalAxis.y = 0.0f;
        // nor() normalizes tmpVector in place, so it keeps holding this unit axis for the undo
        // step below.
        this.camera.rotateAround(this.orbitTarget, horizontalAxis.nor(), deltaYrot * this.rotationScale);
        this.camera.rotateAround(this.orbitTarget, Vector3.Y, -this.rotationScale * deltaXrot);
        // angleDeg is the angle of (horizontal distance to target, camera height); distance 100
        // and height 100 give 45 degrees. Negating z leaves the distance unchanged.
        Vector2 posXZ = new Vector2(this.camera.position.x, -this.camera.position.z);
        Vector2 targetXZ = new Vector2(this.orbitTarget.x, -this.orbitTarget.z);
        float distXZ = posXZ.dst(targetXZ);
        float posY = this.camera.position.y;
        Vector2 posVec = new Vector2(distXZ, posY);
        float angleDeg = posVec.angleDeg();
        // Undo the vertical rotation when the camera goes below ground or too steep
        if (this.camera.position.y < 0.0f || angleDeg > 88.0f) {
            // The yaw step does not touch tmpVector, so this reuses the pitch axis and turns back
            // by the same pitch angle in the opposite sense.
            Vector3 verticalAxis = this.tmpVector.nor();
            this.camera.rotateAround(this.orbitTarget, verticalAxis, -this.rotationScale * deltaYrot);
        }
        this.camera.update();
    }

    /**
     * midX equals (a.x + b.x) / 2; a.x = 10, b.x = 4 gives 6 / 2 + 4 = 7. midY comes from
     * OooO0o_2.OooOoo given a.y, b.y, the divisor and b.y again. A new vector is returned each
     * call.
     */
    public static Vector2 midpoint(Vector2 a, Vector2 b) {
        float bx = b.x;
        float divisor = 2.0f;
        float midX = (a.x - bx) / divisor + bx;
        float by = b.y;
        float midY = OooO0o_2.OooOoo(a.y, by, divisor, by);
        return new Vector2(midX, midY);
    }
}
