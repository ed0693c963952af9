/*
 * Packages a Location2 and its MapFurnitureState as a render action whose getType always reports
 * the shared WallZoneType.INSTANCE; the state is stored as given and may be null.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.model.MapItemKind;
import app.map.model.WallZoneType;
import mapstate.MapFurnitureState;

import com.zenreno.smart.react.mapv2.model.data.Location2;

public final class DataIndexAction implements RenderAction {

    public final WallZoneType renderType;

    public final Location2 data;

    public final MapFurnitureState source;

    public DataIndexAction(Location2 location, MapFurnitureState mapStateRaw) {
        // getClass throws NullPointerException for a null location, so construction fails before
        // any field is assigned.
        location.getClass();
        this.data = location;
        this.source = mapStateRaw;
        this.renderType = WallZoneType.INSTANCE;
    }

    @Override // com.zenreno.smart.react.mapv2.view.RenderAction
    public final MapItemKind getType() {
        return this.renderType;
    }

}
