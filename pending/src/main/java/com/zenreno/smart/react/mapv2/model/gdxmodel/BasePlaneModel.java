/*
 * Defines the base-plane render category by passing fixed arguments to BaseRenderCategory, and
 * shares one instance as BASE_PLANE.
 */
package com.zenreno.smart.react.mapv2.model.gdxmodel;

public final class BasePlaneModel extends BaseRenderCategory {
    public static final BasePlaneModel BASE_PLANE = new BasePlaneModel();
    public BasePlaneModel() {
        // Differs from the carpet category only in the first argument, 0 here, and in its two
        // callback instances.
        super(0, true, false, false,
                RenderCatagory$BasePlane$1.INSTANCE,
                RenderCatagory$BasePlane$2.INSTANCE,
                140);
    }
}
