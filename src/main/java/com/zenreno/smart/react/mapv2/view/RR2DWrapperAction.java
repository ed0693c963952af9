/*
 * Wraps a LineSegment in a new ScaleCleanZone and exposes it as an RR2DAction.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.model.ScaleCleanZone;
import app.map.render.LineSegment;

public final class RR2DWrapperAction implements RR2DAction {
    public final ScaleCleanZone wrapped;

    public RR2DWrapperAction(LineSegment lineSegment) {
        this.wrapped = new ScaleCleanZone(lineSegment);
    }
}
