/*
 * Wraps a LineSegment in a new DeleteCleanZone, stored in action as an RR2DAction.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.model.DeleteCleanZone;
import app.map.render.LineSegment;

public final class Action2DWrapper implements RR2DAction {

    public final DeleteCleanZone action;

    public Action2DWrapper(LineSegment lineSegment) {
        this.action = new DeleteCleanZone(lineSegment);
    }
}
