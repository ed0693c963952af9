/*
 * Cold Flow that pairs an upstream flow with a KProperty1. Each collect call starts a new upstream
 * collection, passing the collector through an ActivityMappedCollector built from both.
 */
package com.zenreno.smart.refactor.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.reflect.KProperty1;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PropertyFlow implements Flow {
    public final Flow upstream;
    public final KProperty1 property;

    public PropertyFlow(Flow upstream, KProperty1 kProperty1) {
        this.upstream = upstream;
        this.property = kProperty1;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new ActivityMappedCollector(flowCollector, this.property), continuation);
        // Returns the suspension marker when the upstream suspended, and otherwise Unit.
        return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
    }
}
