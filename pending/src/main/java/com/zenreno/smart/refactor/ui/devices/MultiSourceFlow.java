/*
 * Wraps an upstream flow and, on collection, feeds it a collector chosen by variant that wraps the
 * downstream one. Variant 0 expects a StateFlow and the others expect specific flow classes, so a
 * mismatched source fails with ClassCastException.
 */
package com.zenreno.smart.refactor.ui.devices;

import kotlin.OooOo0O_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class MultiSourceFlow implements Flow {
    // selects how the source flow is collected
    public final int variant;
    public final Flow source;

    public MultiSourceFlow(Flow flow, int i) {
        this.variant = i;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect;
        switch (this.variant) {
            case 0:
                collect = ((StateFlow) this.source).collect(new PairMappingCollector(flowCollector), continuation);
                break;
            case 1:
                collect = ((kotlinx.coroutines.flow.o00000oo_2) this.source).OooO0Oo(new EffectHandler(flowCollector), continuation);
                break;
            case 2:
                // This variant collects from the source's ooOO field rather than from the source
                // itself.
                collect = ((kotlinx.coroutines.flow.o000000O_2) this.source).ooOO.OooO0Oo(new SharedFlowCollector(flowCollector), continuation);
                break;
            default:
                collect = ((kotlinx.coroutines.flow.internal.OooOO0_2) this.source).OooO0Oo(new FlowCollectorAdapter(flowCollector), continuation);
                break;
        }
        // A suspended collection passes COROUTINE_SUSPENDED back up so the caller resumes later;
        // otherwise OooOo0O_2.OooO00o is returned in place of the collect result.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return OooOo0O_2.OooO00o;
    }
}
