/*
 * Stand-in for jPCT-AE's FrameBuffer (com.threed:jpct-ae, not served by any registry): the GL surface's size; with no
 * OpenGL ES here it clears, shows and releases nothing.
 */
package com.threed.jpct;

import javax.microedition.khronos.opengles.GL10;

public class FrameBuffer {
    public final int width;
    public final int height;

    public FrameBuffer(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void clear(RGBColor color) {
    }

    public void display() {
    }

    public void dispose() {
    }
}
