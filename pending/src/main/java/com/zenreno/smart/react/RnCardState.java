/*
 * Wraps an upstream source as a Flow. collect wraps the downstream collector in
 * OnlineStateCollector when kind is 0, or in DeviceIdMappingCollector for any other kind, and
 * hands collection to the upstream's OooO0Oo method with the caller's continuation.
 */
package com.zenreno.smart.react;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.zenreno.smart.refactor.usecase.DeviceIdMappingCollector;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class RnCardState implements Flow {
    public final int kind;
    public final coil.compose.OooOOOO_2 upstream;

    public RnCardState(coil.compose.OooOOOO_2 upstream, int i) {
        this.kind = i;
        this.upstream = upstream;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object obj = this.upstream.OooO0Oo(new OnlineStateCollector(flowCollector), continuation);
                // The suspension marker is returned unchanged so the coroutine can resume later.
                // Any other result means collection finished, and it is reported as Unit.
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            default:
                Object obj2 = this.upstream.OooO0Oo(new DeviceIdMappingCollector(flowCollector), continuation);
                return obj2 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : Unit.INSTANCE;
        }
    }
}
