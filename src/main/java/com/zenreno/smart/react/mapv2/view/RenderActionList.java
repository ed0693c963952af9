/*
 * Render action that carries a list of points and always reports ExclusionZoneType.INSTANCE as its
 * kind.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.model.ExclusionZoneType;
import app.map.model.MapItemKind;

import java.util.List;

public final class RenderActionList implements RenderAction {

    public final ExclusionZoneType type = ExclusionZoneType.INSTANCE;

    public final List points;

    public RenderActionList(List points) {
        // Keeps the caller's list reference as given.
        this.points = points;
    }

    @Override
    public final MapItemKind getType() {
        return type;
    }
}
