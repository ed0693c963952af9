/*
 * Collects an upstream flow through a wrapper collector that also holds a KProperty1, with variant
 * choosing the wrapper class. Nothing is collected until collect is called, and each call builds a
 * fresh wrapper around the downstream collector it is given. The upstream result is passed back
 * unchanged only when it is COROUTINE_SUSPENDED.
 */
package com.zenreno.smart.refactor.ui.devices;

import kotlin.OooOo0O_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.reflect.KProperty1;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.OooO0O0_2;

public final class PropertyMappedFlow implements Flow {
    // selects which collector maps the property
    public final int variant;
    public final OooO0O0_2 source;
    public final KProperty1 property;

    public PropertyMappedFlow(OooO0O0_2 upstream, KProperty1 kProperty1, int i) {
        this.variant = i;
        this.source = upstream;
        this.property = kProperty1;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        OooO0O0_2 upstream;
        FlowCollector mapped;
        Object collect;
        // Variants map to wrappers as follows: 0 to PropertyFlowCollector11, 1 to
        // PropertyFlowCollector1, 2 to PropertyFlowCollector3, 3 to BoundaryFlow, 4 to
        // PropertyFlowCollector7, and any other value, such as 5 or -1, to PropertyFlowCollector9.
        switch (this.variant) {
            case 0:
                upstream = this.source;
                mapped = new PropertyFlowCollector11(flowCollector, this.property);
                collect = upstream.OooO0Oo(mapped, continuation);
                break;
            case 1:
                upstream = this.source;
                mapped = new PropertyFlowCollector1(flowCollector, this.property);
                collect = upstream.OooO0Oo(mapped, continuation);
                break;
            case 2:
                upstream = this.source;
                mapped = new PropertyFlowCollector3(flowCollector, this.property);
                collect = upstream.OooO0Oo(mapped, continuation);
                break;
            case 3:
                upstream = this.source;
                mapped = new BoundaryFlow(flowCollector, this.property);
                collect = upstream.OooO0Oo(mapped, continuation);
                break;
            case 4:
                upstream = this.source;
                mapped = new PropertyFlowCollector7(flowCollector, this.property);
                collect = upstream.OooO0Oo(mapped, continuation);
                break;
            default:
                upstream = this.source;
                mapped = new PropertyFlowCollector9(flowCollector, this.property);
                collect = upstream.OooO0Oo(mapped, continuation);
                break;
        }
        // When the upstream finishes without suspending, its own result is discarded and
        // OooOo0O_2.OooO00o is returned instead.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return OooOo0O_2.OooO00o;
    }
}
