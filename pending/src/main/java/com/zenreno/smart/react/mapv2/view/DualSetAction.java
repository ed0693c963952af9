/*
 * Carries two sets of DevicesUiState along with an enabled flag. Its render kind is a
 * SupportObstacleType built from that flag. dispose passes the release on to every element of both
 * sets.
 */
package com.zenreno.smart.react.mapv2.view;

import app.map.model.MapItemKind;
import app.map.model.SupportObstacleType;

import com.zenreno.smart.react.mapv2.model.data.DevicesUiState;

import java.util.Iterator;
import java.util.Set;

public final class DualSetAction implements RenderAction {

    public final boolean enabled;

    public final Set<DevicesUiState> firstSet;

    public final Set<DevicesUiState> secondSet;


    public final SupportObstacleType renderType;

    public DualSetAction(boolean enabled, Set<DevicesUiState> set, Set<DevicesUiState> set2) {
        this.enabled = enabled;
        this.firstSet = set;
        this.secondSet = set2;
        // Each instance builds its own SupportObstacleType from the flag instead of sharing a
        // singleton, so actions with different flags report different kinds.
        this.renderType = new SupportObstacleType(enabled);
    }

    @Override // com.zenreno.smart.react.mapv2.view.RenderAction
    public final MapItemKind getType() {
        return this.renderType;
    }

    @Override // com.zenreno.smart.react.mapv2.view.RenderAction
    public final void dispose() {
        Iterator<DevicesUiState> it = this.firstSet.iterator();
        while (it.hasNext()) {
            it.next().dispose();
        }
        Iterator<DevicesUiState> it2 = this.secondSet.iterator();
        while (it2.hasNext()) {
            it2.next().dispose();
        }
    }
}
