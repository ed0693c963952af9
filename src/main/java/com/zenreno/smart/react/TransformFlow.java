/*
 * Flow that wraps the downstream collector in one of three collectors, each given the stored
 * string, and collects the upstream into it. Kind 0 uses BlueProxyFilterCollector, kind 1 uses
 * ConnectEventMapCollector, and any other kind uses DeviceFindCollector.
 */
package com.zenreno.smart.react;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.zenreno.smart.refactor.usecase.DeviceFindCollector;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.FusibleFlow;

public final class TransformFlow implements Flow {
    public final int kind;
    public final Flow upstream;
    public final String value;

    /**
     * The upstream must be a FusibleFlow, but it is stored and collected as a plain Flow.
     */
    public TransformFlow(FusibleFlow fusibleFlow, String value, int i) {
        this.kind = i;
        this.upstream = fusibleFlow;
        this.value = value;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int i = this.kind;
        String value = this.value;
        Flow upstream = this.upstream;
        switch (i) {
            case 0:
                Object obj = upstream.collect(new BlueProxyFilterCollector(flowCollector, value), continuation);
                // The suspension marker is passed back unchanged so the caller suspends. Any other
                // result means upstream collection finished and is reported as Unit.
                return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
            case 1:
                Object obj2 = upstream.collect(new ConnectEventMapCollector(flowCollector, value), continuation);
                return obj2 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : Unit.INSTANCE;
            default:
                Object obj3 = upstream.collect(new DeviceFindCollector(flowCollector, value), continuation);
                return obj3 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj3 : Unit.INSTANCE;
        }
    }
}
