/*
 * Stand-in for jPCT-AE's World (com.threed:jpct-ae, not served by any registry; rendering needs OpenGL ES, which
 * can't run here): the scene's objects, camera, ambient light, fog and lights. Rendering and drawing draw nothing.
 */
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class World {
    public final List<Object3D> objects = new ArrayList<>();
    public final List<float[]> lights = new ArrayList<>();
    public final int[] ambient = new int[3];
    public boolean fogging;
    public float fogDistance;
    private final Camera camera = new Camera();

    public Camera getCamera() {
        return camera;
    }

    public int addObject(Object3D object) {
        if (object == null) return -1;
        objects.add(object);
        return objects.size() - 1;
    }

    public void setAmbientLight(int red, int green, int blue) {
        ambient[0] = red;
        ambient[1] = green;
        ambient[2] = blue;
    }

    /** Fog on (1) or off (0). */
    public void setFogging(int mode) {
        fogging = mode == 1;
    }

    public void setFogParameters(float distance, float red, float green, float blue) {
        fogDistance = distance;
    }

    /** A new light: its id, with which it is placed and dimmed. */
    public int addLight() {
        lights.add(new float[]{0f, 0f, 0f, 1f, 1f, 1f});
        return lights.size() - 1;
    }

    public void setLightIntensity(int id, float red, float green, float blue) {
        float[] light = lights.get(id);
        light[3] = red;
        light[4] = green;
        light[5] = blue;
    }

    public void setLightPosition(int id, SimpleVector position) {
        float[] light = lights.get(id);
        light[0] = position.x;
        light[1] = position.y;
        light[2] = position.z;
    }

    public void renderScene(FrameBuffer buffer) {
    }

    public void draw(FrameBuffer buffer) {
    }
}
