/*
 * Stand-in for jPCT-AE's Camera (com.threed:jpct-ae, not served by any registry): the position and the direction it
 * looks in, moved along its own axes or a given direction, and turned to look at a point.
 */
package com.threed.jpct;

public class Camera {
    public static final int CAMERA_MOVEIN = 1;
    public static final int CAMERA_MOVEOUT = 2;
    public static final int CAMERA_MOVEDOWN = 3;
    public static final int CAMERA_MOVEUP = 4;
    public static final int CAMERA_MOVELEFT = 5;
    public static final int CAMERA_MOVERIGHT = 6;

    private final SimpleVector position = new SimpleVector();
    private SimpleVector direction = new SimpleVector(0f, 0f, 1f);

    public SimpleVector getPosition() {
        return new SimpleVector(position);
    }

    public void setPosition(SimpleVector position) {
        this.position.set(position);
    }

    public SimpleVector getDirection() {
        return new SimpleVector(direction);
    }

    /** Moves [distance] along [mode]: in and out along the direction looked in, up, down, left and right along the world's axes. */
    public void moveCamera(int mode, float distance) {
        switch (mode) {
            case CAMERA_MOVEIN: moveCamera(direction, distance); break;
            case CAMERA_MOVEOUT: moveCamera(direction, -distance); break;
            case CAMERA_MOVEDOWN: position.y += distance; break;
            case CAMERA_MOVEUP: position.y -= distance; break;
            case CAMERA_MOVELEFT: position.x -= distance; break;
            case CAMERA_MOVERIGHT: position.x += distance; break;
            default: break;
        }
    }

    /** Moves [distance] along [towards]. */
    public void moveCamera(SimpleVector towards, float distance) {
        SimpleVector step = towards.normalize();
        step.scalarMul(distance);
        position.add(step);
    }

    public void lookAt(SimpleVector target) {
        direction = new SimpleVector(target.x - position.x, target.y - position.y, target.z - position.z).normalize();
    }
}
