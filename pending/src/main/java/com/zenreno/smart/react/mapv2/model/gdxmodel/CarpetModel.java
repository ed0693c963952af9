/*
 * Defines the carpet render category by passing fixed arguments to BaseRenderCategory, and shares
 * one instance as CARPET.
 */
package com.zenreno.smart.react.mapv2.model.gdxmodel;

public final class CarpetModel extends BaseRenderCategory {
    public static final CarpetModel CARPET = new CarpetModel();
    public CarpetModel() {
        // Uses 9 as its first argument, and its other flags and the value 140 match the base
        // plane.
        super(9, true, false, false,
                RenderCatagory$Carpet$1.INSTANCE,
                RenderCatagory$Carpet$2.INSTANCE,
                140);
    }

}
