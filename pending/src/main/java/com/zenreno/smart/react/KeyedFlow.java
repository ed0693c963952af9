/*
 * Wraps an upstream Flow so that collecting it passes each upstream value through a collector
 * chosen by flowType and given $key, which stands between upstream and the downstream collector.
 */
package com.zenreno.smart.react;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class KeyedFlow implements Flow {
    public final int flowType;
    public final Flow $this_keyed;
    public final String $key;

    public KeyedFlow(Flow flow, String str, int i) {
        this.flowType = i;
        this.$this_keyed = flow;
        this.$key = str;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.flowType) {
            // Type 0 uses ConnectStateMapper; every other value, not only 1, falls to
            // StateFlowKeyedCollector.
            case 0:
                Object connectResult = this.$this_keyed.collect(new ConnectStateMapper(flowCollector, this.$key), continuation);
                // COROUTINE_SUSPENDED is passed back untouched so the caller suspends; any other
                // result means collection finished, which is reported as Unit.
                return connectResult == CoroutineSingletons.COROUTINE_SUSPENDED ? connectResult : Unit.INSTANCE;
            default:
                Object stateResult = this.$this_keyed.collect(new StateFlowKeyedCollector(flowCollector, this.$key), continuation);
                return stateResult == CoroutineSingletons.COROUTINE_SUSPENDED ? stateResult : Unit.INSTANCE;
        }
    }
}
