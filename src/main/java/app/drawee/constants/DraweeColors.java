/*
 * Holds one constant, DEFAULT_VALUE, set to 0 in a static initializer.
 */
package app.drawee.constants;

import android.graphics.Color;

public abstract class DraweeColors {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Color.rgb(156, 39, 176);
        Color.rgb(128, 0, 128);
        Color.rgb(255, 153, 0);
    }
}
