/*
 * Wraps an upstream flow so that each collect places one collector between it and the caller,
 * chosen by $type. Type 0 uses DevicesStateCollector, 1 uses NpsTaskFilterCollector, 2 uses
 * SpecialFilterCollector, and any other type uses CnUserMobileEmptyCollector. The wrapper holds no
 * per-collection state, so each collection builds a fresh collector around the caller's.
 */
package com.zenreno.smart.refactor.ui.devices;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.FusibleFlow;

public final class DevicesFlowWrapper implements Flow {
    public final int $type;
    public final Flow $this_unsafeFlow;

    /**
     * Stored only as a Flow; nothing here uses its FusibleFlow side.
     */
    public DevicesFlowWrapper(FusibleFlow $this_unsafeFlow, int i) {
        this.$type = i;
        this.$this_unsafeFlow = $this_unsafeFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.$type) {
            case 0:
                FlowCollector collector = new DevicesStateCollector(flowCollector);
                Object result = this.$this_unsafeFlow.collect(collector, continuation);
                // collect follows the suspend convention: COROUTINE_SUSPENDED must be returned
                // unchanged so the caller suspends, while any finished result is replaced by
                // Unit.INSTANCE.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 1:
                FlowCollector collector2 = new NpsTaskFilterCollector(flowCollector);
                Object result2 = this.$this_unsafeFlow.collect(collector2, continuation);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
            case 2:
                FlowCollector collector3 = new SpecialFilterCollector(flowCollector);
                Object result3 = this.$this_unsafeFlow.collect(collector3, continuation);
                return result3 == CoroutineSingletons.COROUTINE_SUSPENDED ? result3 : Unit.INSTANCE;
            default:
                Object result4 = this.$this_unsafeFlow.collect(new CnUserMobileEmptyCollector(flowCollector), continuation);
                return result4 == CoroutineSingletons.COROUTINE_SUSPENDED ? result4 : Unit.INSTANCE;
        }
    }
}
