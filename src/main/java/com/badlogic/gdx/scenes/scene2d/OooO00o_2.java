package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

/**
 * A scene2d actor of the map overlay (libGDX's Actor under its shrunk names): OooO0O0 is its
 * parent group, OooO0oo() clears its actions and listeners. Stand-in for the drawing part: it
 * keeps position, size and visibility and draws nothing (no GL context here).
 */
public class OooO00o_2 {
    public OooO0O0_2 OooO0O0;
    public float x;
    public float y;
    public float width;
    public float height;
    public boolean visible = true;
    public final List<Object> actions = new ArrayList<>();
    public final List<Object> listeners = new ArrayList<>();

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Removes every action and listener (libGDX's Actor.clear). */
    public void OooO0oo() {
        actions.clear();
        listeners.clear();
    }
}
