/*
 * Wraps a LineSegment in a new MoveCleanZone and exposes it as an RR2DAction.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.model.MoveCleanZone;
import app.map.render.LineSegment;

public final class WrappedRR2DAction implements RR2DAction {
    public final MoveCleanZone wrapped;

    public WrappedRR2DAction(LineSegment lineSegment) {
        this.wrapped = new MoveCleanZone(lineSegment);
    }
}
