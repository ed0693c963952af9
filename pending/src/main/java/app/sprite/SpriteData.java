/*
 * Holds one sprite's fixed texture, region and size, plus position and frame counters that callers
 * change in place.
 */
package app.sprite;

import com.badlogic.gdx.graphics.OooOO0O_2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.o0000O0_2;

public final class SpriteData {
    public final OooOO0O_2 texture;
    public final o0000O0_2 region;
    public final float width;
    public final float height;
    /**
     * Final and allocated once, so callers update its components instead of replacing it.
     */
    public final Vector3 position = new Vector3();
    public int frameStart;
    public int frameEnd;
    public int frameCount;
    public int frameIndex;

    public SpriteData(o0000O0_2 region, float width, float height, OooOO0O_2 texture) {
        this.region = region;
        this.width = width;
        this.height = height;
        this.texture = texture;
    }
}
