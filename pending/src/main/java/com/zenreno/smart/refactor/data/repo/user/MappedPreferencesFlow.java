/*
 * Wraps an upstream flow so that each collection passes values through a collector chosen by mode.
 * Mode 0 uses MallTokenFlowCollector and any other value uses MallTokenTimeFlowCollector. Both are
 * built from the downstream collector and the stored preferences key. Every collect call builds a
 * fresh wrapper and collects the upstream once.
 */
package com.zenreno.smart.refactor.data.repo.user;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedPreferencesFlow implements Flow {

    public final int mode;
    public final Flow upstream;
    public final androidx.datastore.preferences.core.OooO0o_2 key;

    public MappedPreferencesFlow(Flow flow, androidx.datastore.preferences.core.OooO0o_2 key, int i) {
        this.mode = i;
        this.upstream = flow;
        this.key = key;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int i = this.mode;
        Continuation continuation2 = continuation;
        FlowCollector flowCollector2 = flowCollector;
        switch (i) {
            case 0: {
                MallTokenFlowCollector mallTokenFlowCollector = new MallTokenFlowCollector(flowCollector2, this.key);
                Object result = this.upstream.collect(mallTokenFlowCollector, continuation2);
                // When the upstream suspends it returns COROUTINE_SUSPENDED, which is passed back
                // unchanged so the caller suspends too; any other completion is reported as Unit.
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            default: {
                MallTokenTimeFlowCollector mallTokenTimeFlowCollector = new MallTokenTimeFlowCollector(flowCollector2, this.key);
                Object result = this.upstream.collect(mallTokenTimeFlowCollector, continuation2);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
        }
    }
}
