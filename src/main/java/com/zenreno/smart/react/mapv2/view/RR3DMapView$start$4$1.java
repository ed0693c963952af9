/*
 * Carries a tapped room's id into onRoomPressed once the coroutine runs; that call takes the
 * view's data lock, then selects the room while blocks are edited or else sends a pressRoom event.
 */
package com.zenreno.smart.react.mapv2.view;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** A tap on a room tag, run in the map view's coroutine scope. */
public final class RR3DMapView$start$4$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MapView3D view;
    private final int roomId;

    public RR3DMapView$start$4$1(MapView3D view, int roomId, Continuation<?> completion) {
        this.view = view;
        this.roomId = roomId;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return MapViewFlowsKt.onRoomPressed(view, roomId, continuation);
    }
}
