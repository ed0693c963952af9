/*
 * Turns libGDX touch callbacks into orbit camera moves: dragging one finger pans the camera target
 * across the ground plane, and two fingers either zoom (change orbit distance) or rotate (change
 * pitch and yaw). touchDown records start and previous screen positions for pointers 0 and 1 and
 * sets pinching once both are down. touchDragged reads those shared fields, picks zoom or rotate
 * once per pinch, and then advances the previous position of the finger that moved. touchUp and
 * touchCancelled clear the pointer flags and end the pinch, and pointer ids above 1 are ignored
 * throughout. The first drag sets locked, after which updateCamera stops overriding the orbit.
 */
package com.zenreno.smart.react.mapv2.view;

import androidx.camera.core.impl.OooO0o_2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.Gdx;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.activity.GeneralUtils;

import gdxinput.TouchInputAdapter;
import app.logging.Logger2;
import app.lanvira.OrbitCamera;

public final class CameraTouchController extends TouchInputAdapter {
    public final OrbitCamera camera;
    public final Vector2 firstPrevious;
    public final Vector2 firstStart;
    public final Vector2 firstTouch;
    /**
     * Set at the start of every touchDragged call, before the pointer id check, and never cleared
     * in this class; once true, updateCamera returns without doing anything.
     */
    public boolean locked;
    public boolean pinching;
    /**
     * Stays UNDEFINED until touchDragged classifies the current pinch, and goes back to UNDEFINED
     * whenever a pinch starts or ends.
     */
    public PinchAction pinchAction;
    /**
     * Down flags indexed directly by pointer id, so only ids 0 and 1 fit; this is why every
     * handler returns early for ids above 1 instead of indexing past the array.
     */
    public final Boolean[] pointerDown;
    public final Vector2 secondPrevious;
    public final Vector2 secondStart;
    public final Vector2 secondTouch;
    public final Vector3 tempDirection;
    public final Vector3 tempPosition;
    public final Vector3 tempVector;

    public CameraTouchController(OrbitCamera camera) {
        this.camera = camera;
        new Vector3();
        this.tempPosition = new Vector3();
        this.tempDirection = new Vector3();
        this.firstTouch = new Vector2();
        this.secondTouch = new Vector2();
        this.firstStart = new Vector2();
        this.secondStart = new Vector2();
        this.firstPrevious = new Vector2();
        this.secondPrevious = new Vector2();
        // Both slots start as FALSE so the unboxing in touchDown and touchUp never meets a null.
        this.pointerDown = new Boolean[]{Boolean.FALSE, Boolean.FALSE};
        this.pinchAction = PinchAction.UNDEFINED;
        this.tempVector = new Vector3();
        new Vector3();
    }

    // Midpoint between two touch points.
    public static Vector2 midpoint(Vector2 vector2, Vector2 vector22) {
        // The x value is (a.x - b.x) / 2 + b.x, which equals (a.x + b.x) / 2; for a.x = 100 and
        // b.x = 40 that gives 30 + 40 = 70.
        float f = 2;
        return new Vector2((vector2.x - vector22.x) / f + vector22.x,
                OooO0o_2.OooOoo(vector2.y, vector22.y, f, vector22.y));
    }

    @Override
    public final boolean touchCancelled(int i, int i2, int i3, int i4) {
        // Clears both flags no matter which pointer was cancelled, so a cancel always ends any
        // pinch.
        GeneralUtils.logIndexed(i3, "touchCancelled ", "3DMap");
        this.pointerDown[0] = Boolean.FALSE;
        this.pointerDown[1] = Boolean.FALSE;
        if (this.pinching) {
            this.pinching = false;
            this.pinchAction = PinchAction.UNDEFINED;
        }
        return false;
    }

    @Override
    public final boolean touchDown(int i, int i2, int i3, int i4) {
        boolean z;
        Boolean[] boolArr = this.pointerDown;
        Logger2.log("3DMap", "touchDown " + i3 + " Gdx.input.isTouched(1):" + boolArr[1]);
        // Pointer ids above 1 would index past the two-slot pointerDown array.
        if (i3 > 1) {
            return false;
        }
        boolArr[i3] = Boolean.TRUE;
        Vector2 vector2 = this.secondPrevious;
        Vector2 vector22 = this.secondStart;
        Vector2 vector23 = this.firstPrevious;
        Vector2 vector24 = this.firstStart;
        Vector2 vector25 = this.secondTouch;
        Vector2 vector26 = this.firstTouch;
        // For pointer 0, start and previous are reset to the new touch; if pointer 1 is already
        // down, this starts a pinch and pointer 1's start and previous are rebased to its last
        // known position.
        if (i3 == 0) {
            vector26.set(i, i2);
            vector24.set(vector26);
            vector23.set(vector26);
            if (boolArr[1].booleanValue()) {
                z = true;
            } else {
                z = false;
            }
            this.pinching = z;
            if (z) {
                this.pinchAction = PinchAction.UNDEFINED;
                vector24.set(vector26);
                vector22.set(vector25);
                vector2.set(vector25);
            }
            this.tempVector.set(i, 0.0f, i2);
            float width = Gdx.graphics.getWidth();
            float height = Gdx.graphics.getHeight();
            this.camera.unproject(this.tempVector, 0.0f, 0.0f, width, height);
            return false;
        }
        // A second pointer always starts a pinch, even when pointer 0 is not down, and both starts
        // and previous values are taken from the current positions, so the first pinch drag
        // measures movement from here.
        vector25.set(i, i2);
        this.pinching = true;
        this.pinchAction = PinchAction.UNDEFINED;
        vector24.set(vector26);
        vector22.set(vector25);
        vector23.set(vector26);
        vector2.set(vector25);
        return false;
    }

    @Override
    public final boolean touchDragged(int i, int i2, int i3) {
        OrbitCamera orbitCamera = this.camera;
        Vector3 vector3 = orbitCamera.direction;
        GeneralUtils.logIndexed(i3, "touchDragged ", "3DMap");
        this.locked = true;
        if (i3 > 1) {
            return false;
        }
        Vector2 vector2 = this.secondTouch;
        Vector2 vector22 = this.firstTouch;
        // Store the newest position of whichever pointer moved; the other pointer keeps its last
        // known position.
        if (i3 == 0) {
            vector22.set(i, i2);
        } else {
            vector2.set(i, i2);
        }
        boolean z = this.pinching;
        Vector2 vector23 = this.secondPrevious;
        Vector2 vector24 = this.firstPrevious;
        if (z) {
            Vector2 vector25 = this.firstStart;
            Vector2 vector26 = this.secondStart;
            // dst is the finger spacing when the pinch began and dst2 is the spacing now; the
            // three midpoints are for the start, the previous drag and the current drag.
            float dst = vector25.dst(vector26);
            Vector2 startMidpoint = midpoint(vector25, vector26);
            float dst2 = vector22.dst(vector2);
            Vector2 previousMidpoint = midpoint(vector24, vector23);
            Vector2 currentMidpoint = midpoint(vector22, vector2);
            PinchAction rRCameraController$PinchAction = PinchAction.UNDEFINED;
            if (this.pinchAction == rRCameraController$PinchAction) {
                // The gesture stays undecided until a finger moves about 30dp from its start.
                float density = ActivityDisplayUtil.getCurrentHost().getResources().getDisplayMetrics().density;
                float dst3 = vector22.dst(vector25);
                float f2 = density * 30;
                if (!(dst3 < f2) || !(vector2.dst(vector26) < f2)) {
                    // Zoom wins when the spacing has changed by more than the midpoint has
                    // travelled; for example, a start spacing of 200 px that is now 300 px (change
                    // 100) with the midpoint moved 20 px gives ZOOM.
                    if (Math.abs(vector22.dst(vector2) - dst) > currentMidpoint.dst(startMidpoint)) {
                        rRCameraController$PinchAction = PinchAction.ZOOM;
                    } else {
                        rRCameraController$PinchAction = PinchAction.ROTATE;
                    }
                }
                // Once ZOOM or ROTATE is chosen it stays for the rest of the pinch, because this
                // block runs only while the action is UNDEFINED.
                this.pinchAction = rRCameraController$PinchAction;
            }
            switch (this.pinchAction) {
                case ZOOM: {
                    float dst4 = vector24.dst(vector23);
                    Vector3 vector32 = orbitCamera.spherical;
                    float f3 = vector32.x;
                    // Distance shrinks by the change in spacing since the previous drag times r /
                    // 300, so spreading the fingers moves the camera closer; with r = 600 and
                    // spacing up by 30 px the new distance is 600 - 30 * 2 = 540.
                    float f4 = f3 - (dst2 - dst4) * (f3 / 300);
                    // anchor is the orbit last passed to updateCamera, so its x is the upper bound
                    // for the zoom distance.
                    float maxDistance = orbitCamera.anchor.x;
                    // Keep the distance between 80 and the home distance.
                    if (f4 < 80.0f) {
                        f4 = 80.0f;
                    }
                    float f5 = !(f4 > maxDistance) ? f4 : maxDistance;
                    // Only the distance is changed, on a copy, and the copy is handed to setOrbit
                    // with the current target.
                    Vector3 cpy = vector32.cpy();
                    cpy.x = f5;
                    orbitCamera.setOrbit(cpy, orbitCamera.target);
                    break;
                }
                case ROTATE: {
                    float f5 = currentMidpoint.x - previousMidpoint.x;
                    float f6 = 2;
                    // Midpoint movement is halved and then read as degrees; a 60 px vertical move
                    // gives f8 = 30, which lowers the pitch by 30 degrees (about 0.524 radians)
                    // before the clamp below.
                    float f7 = f5 / f6;
                    float f8 = (currentMidpoint.y - previousMidpoint.y) / f6;
                    Vector3 vector35 = orbitCamera.spherical;
                    double pitch = vector35.y;
                    float f9 = 180;
                    float f10 = (float) (pitch - f8 / f9 * Math.PI);
                    // Keep the pitch between 0.1 and pi/2.
                    if (f10 >= Math.PI / 2) {
                        f10 = 1.5707964f;
                    }
                    float f = f10 < 0.1 ? 0.1f : f10;
                    // Yaw moves the same way from the horizontal midpoint movement and has no
                    // clamp.
                    float f14 = (float) (vector35.z - f7 / f9 * Math.PI);
                    Vector3 cpy2 = vector35.cpy();
                    cpy2.y = f;
                    cpy2.z = f14;
                    orbitCamera.setOrbit(cpy2, orbitCamera.target);
                    break;
                }
                case UNDEFINED:
                    break;
                default:
                    androidx.recyclerview.widget.WhenBranches.noneMatched();
                    return false;
            }
        } else {
            // Panning moves only the target; the orbit angles and distance are passed back
            // unchanged.
            Vector3 cpy3 = orbitCamera.target.cpy();
            double abs = Math.abs((double) orbitCamera.spherical.x) * 2.0f;
            // tan here is the world height visible at the orbit distance, 2 * r * tan(fov / 2);
            // with fov 60 and r = 500 that is about 577 units.
            float tan = (float) (Math.tan(orbitCamera.fieldOfView * 0.5f * Math.PI / 180) * abs);
            // f16 is the matching visible width, scaled by the viewport aspect ratio.
            float f16 = orbitCamera.viewportWidth * tan / orbitCamera.viewportHeight;
            // The pixel movement of pointer 0 since its previous position is turned into world
            // units; a 100 px vertical drag on a 1000 px tall screen with the 577 unit height
            // above moves the target about 57.7 units.
            float width = -(vector22.x - vector24.x) * f16 / Gdx.graphics.getWidth();
            float height = -(vector24.y - vector22.y) * tan / Gdx.graphics.getHeight();
            Vector3 vector36 = this.tempPosition;
            // Forward is the camera direction flattened onto the ground (y = 0) and normalized, so
            // panning never changes the target height.
            vector36.set(vector3);
            vector36.y = 0.0f;
            vector36.nor();
            vector36.scl(height);
            Vector3 vector37 = this.tempDirection;
            // The sideways axis is direction crossed with up, also flattened and normalized, then
            // scaled by the horizontal movement.
            vector37.set(vector3).crs(orbitCamera.up);
            vector37.y = 0.0f;
            vector37.nor();
            vector37.scl(width);
            cpy3.add(vector36).add(vector37);
            orbitCamera.setOrbit(orbitCamera.spherical, cpy3);
        }
        // Advancing the previous position of the pointer that moved makes the next drag measure
        // only new movement.
        if (i3 == 0) {
            vector24.set(vector22);
            return false;
        }
        vector23.set(vector2);
        return false;
    }

    @Override
    public final boolean touchUp(int i, int i2, int i3, int i4) {
        GeneralUtils.logIndexed(i3, "touchUp ", "3DMap");
        if (i3 > 1) {
            return false;
        }
        this.pointerDown[i3] = Boolean.FALSE;
        // The pinch ends only once neither pointer is down; lifting one finger leaves pinching and
        // the chosen action in place.
        for (Boolean bool : this.pointerDown) {
            if (bool.booleanValue()) {
                return false;
            }
        }
        if (this.pinching) {
            this.pinching = false;
            this.pinchAction = PinchAction.UNDEFINED;
        }
        return false;
    }

    // Applies the orbit only while the user has not dragged the map.
    public final void updateCamera(Vector3 orbit, Vector3 target) {
        if (this.locked) {
            return;
        }
        OrbitCamera orbitCamera = this.camera;
        // Replacing anchor also resets the maximum zoom distance used in touchDragged.
        orbitCamera.anchor = orbit;
        orbitCamera.setOrbit(orbit, target);
    }
}
