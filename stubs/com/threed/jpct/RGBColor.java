/*
 * Stand-in for jPCT-AE's RGBColor (com.threed:jpct-ae, not served by any registry): an opaque colour.
 */
package com.threed.jpct;

public class RGBColor {
    public final int red;
    public final int green;
    public final int blue;

    public RGBColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
