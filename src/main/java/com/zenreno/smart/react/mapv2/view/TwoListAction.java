/*
 * Holds two raw Lists, kept as passed without copying or null checks, under the shared
 * BlockedZoneKind.INSTANCE render kind.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.model.BlockedZoneKind;
import app.map.model.MapItemKind;

import java.util.List;

public final class TwoListAction implements RenderAction {
    public final BlockedZoneKind renderType;
    public final List firstItems;
    public final List secondItems;


    public TwoListAction(List list, List list2) {
        this.firstItems = list;
        this.secondItems = list2;
        this.renderType = BlockedZoneKind.INSTANCE;
    }

    @Override // com.zenreno.smart.react.mapv2.view.RenderAction
    public final MapItemKind getType() {
        return this.renderType;
    }
}
