/*
 * Keeps the view and the tapped pet patrol model and, when the coroutine runs, passes both to
 * pressPetPatrol together with the continuation given to invoke rather than the one given to the
 * constructor.
 */
package com.zenreno.smart.react.mapv2.view;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** A tap on a pet patrol point, run in the map view's coroutine scope. */
public final class RR3DMapView$start$7$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MapView3D view;
    private final com.zenreno.smart.react.mapv2.model.data.RRPetPatrolModel patrol;

    public RR3DMapView$start$7$1(MapView3D view, com.zenreno.smart.react.mapv2.model.data.RRPetPatrolModel patrol, Continuation<?> completion) {
        this.view = view;
        this.patrol = patrol;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return PressPetPatrolKt.pressPetPatrol(view, patrol, continuation);
    }
}
