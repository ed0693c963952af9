/*
 * Builds an RR2DRenderer from the given RR2DSource once, in the constructor, and exposes it as the
 * action.
 */
package com.zenreno.smart.react.mapv2.view;

import mapdata.RR2DSource;
import maprender.RR2DRenderer;

public final class RR2DBoundary implements RR2DAction {
    public final RR2DRenderer action;

    public RR2DBoundary(RR2DSource rR2DSource) {
        this.action = new RR2DRenderer(rR2DSource);
    }
}
