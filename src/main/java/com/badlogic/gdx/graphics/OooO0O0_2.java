package com.badlogic.gdx.graphics;

/**
 * The map code's RGBA colour (components 0..1): libGDX's Color under the name the map classes use.
 */
public class OooO0O0_2 extends Color {
    public OooO0O0_2() {
        super();
    }

    public OooO0O0_2(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    public OooO0O0_2(Color color) {
        super(color);
    }
}
