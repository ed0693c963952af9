/*
 * Has the same shape as the boundary action, but wraps the source in an RR2DSegmentRenderer, which
 * is created eagerly in the constructor.
 */
package com.zenreno.smart.react.mapv2.view;

import mapdata.RR2DSource;
import maprender.RR2DSegmentRenderer;

public final class RR2DSegment implements RR2DAction {
    public final RR2DSegmentRenderer action;

    public RR2DSegment(RR2DSource rR2DSource) {
        this.action = new RR2DSegmentRenderer(rR2DSource);
    }
}
