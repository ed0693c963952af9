/*
 * Holds the map's display settings: a map mode, a dark-mode flag and a background colour, all in
 * final fields. The data-class style copy$default, equals, hashCode and toString are built on
 * mapMode and darkMode.
 */
package app.map;

import androidx.camera.core.impl.OooO0o_2;

import com.badlogic.gdx.graphics.Color;
import com.zenreno.smart.react.mapv2.model.data.MapMode;

public final class MapState {

    public final MapMode mapMode;
    public final boolean darkMode;


    /**
     * Opaque white unless given, and left out of equals, so two states differ only by mapMode and
     * darkMode.
     */
    public final Color backgroundColor;

    public MapState(MapMode mapMode, boolean darkMode) {
        this.mapMode = mapMode;
        this.darkMode = darkMode;
        // Each state from this constructor gets its own new Color with all four channels at 1.0.
        this.backgroundColor = new Color(255 / 255.0f, 255 / 255.0f, 255 / 255.0f, 1.0f);
    }

    /** A state with its own background colour (the older map view manager's background prop). */
    public MapState(MapMode mapMode, boolean darkMode, Color backgroundColor) {
        this.mapMode = mapMode;
        this.darkMode = darkMode;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Bit 1 of i keeps the current mapMode and bit 2 keeps darkMode; for example i = 2 takes the
     * given mode but keeps darkMode. The background colour is always carried over.
     */
    public static MapState copy$default(MapState mapState, MapMode mapMode, boolean z, int i) {
        if ((i & 1) != 0) {
            mapMode = mapState.mapMode;
        }
        if ((i & 2) != 0) {
            z = mapState.darkMode;
        }
        return new MapState(mapMode, z, mapState.backgroundColor);
    }



    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MapState) {
                MapState mapState = (MapState) obj;
                // mapMode is compared by reference, not with equals.
                if (this.mapMode == mapState.mapMode && this.darkMode == mapState.darkMode) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The same constant is added for every state, so equal states always give equal hashes.
        int hashCode = OooO0o_2.hashBoolean(this.mapMode.hashCode() * 31, 31, this.darkMode);
        return Integer.hashCode(16777215) + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MapState(mapMode=");
        sb.append(this.mapMode);
        sb.append(", darkMode=");
        sb.append(this.darkMode);
        sb.append(", backgroundColor=");
        sb.append(16777215);
        sb.append(")");
        return sb.toString();
    }
}
