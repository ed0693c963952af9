/*
 * Wraps a source object as a Flow whose collect behaviour depends on kind. Three kinds collect the
 * source through a wrapping collector built around the downstream collector, and any other kind
 * emits the source itself as a single value. For every kind, a suspended result is returned
 * unchanged and any completed result becomes Unit.
 */
package com.zenreno.smart.refactor.data.repo.region;

import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.DeviceOnlineFlowCollector;
import com.zenreno.smart.viewmodel.CleanerFilterCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class WrappedFlow implements Flow {
    public final int kind;
    public final Object source;

    public WrappedFlow(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // kind 0 expects a TransformedFlow, 1 and 2 any Flow. Each is collected
        // through its own wrapping collector.
        switch (kind) {
            case 0: {
                // The cast fails with ClassCastException if a kind 0 instance was built with a
                // source that is not a TransformedFlow.
                Object result = ((TransformedFlow) source).collect(new CountryListCollector(collector), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 1: {
                Object result = ((Flow) source).collect(new DeviceOnlineFlowCollector(collector), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 2: {
                Object result = ((Flow) source).collect(new CleanerFilterCollector(collector), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                // Here source is not collected; it is the value emitted, once, to the downstream
                // collector.
                Object result = collector.emit(source, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
