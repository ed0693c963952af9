/*
 * Mutable segment between two libGDX vectors, with a closed flag that starts false.
 */
package com.zenreno.smart.react.map;

import com.badlogic.gdx.math.Vector2;

public final class MapSegment {
    public boolean closed;
    public Vector2 start;
    public Vector2 end;

    public MapSegment(Vector2 start, Vector2 end) {
        // Keeps the given vector objects themselves, so later changes to them show up here.
        this.start = start;
        this.end = end;
        kotlin.random.Random.Default.nextLong();
    }
}
