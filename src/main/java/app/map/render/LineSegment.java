package app.map.render;

import com.badlogic.gdx.math.Vector2;

import kotlin.random.Random;

/**
 * Two opposite rectangle corners; the touch code treats start as the minimum and end as the
 * maximum.
 */
public final class LineSegment {
    public Vector2 start;
    public Vector2 end;
    public boolean selected;

    public LineSegment(Vector2 start, Vector2 end) {
        this.start = start;
        this.end = end;
        // Draws one value from the default random source; the value is not kept.
        Random.Default.nextLong();
    }
}
