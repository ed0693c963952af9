package app.gdx.graphics;

/**
 * libGDX's Color with the two shrunk members the map renderer reads: OooO0o0 is the white
 * constant and OooO0Oo clamps the components into [0, 1].
 */
public class Color extends com.badlogic.gdx.graphics.Color {
    public static final Color OooO0o0 = new Color(1f, 1f, 1f, 1f);

    public Color(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    public Color(int rgba8888) {
        super(rgba8888);
    }

    public Color OooO0Oo() {
        clamp();
        return this;
    }
}
