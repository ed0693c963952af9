package com.zenreno.smart.react.mapv2.view;

import app.map.model.MapObjectType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** A tap on an overlay actor (bubble or clean-zone handle), run in the map view's coroutine scope. */
public final class RR3DMapView$start$2$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MapView3D view;
    private final MapObjectType type;
    private final int actorId;

    public RR3DMapView$start$2$1(MapView3D view, MapObjectType type, int actorId, Continuation<?> completion) {
        this.view = view;
        this.type = type;
        this.actorId = actorId;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return new StartActionCoroutine(view, type, actorId).run(continuation);
    }
}
