/*
 * Flow that runs each collection of its upstream through a mapper collector, chosen by kind,
 * before values reach the downstream collector. Nothing runs until collect is called, and every
 * call builds a fresh mapper around that call's collector.
 */
package com.zenreno.smart.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class WrappingFlow implements Flow {
    public final int kind;
    public final Flow upstream;

    public WrappingFlow(Flow flow, int i) {
        this.kind = i;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Kind 0 uses DeviceSummaryListMapper, kind 1 uses UnreceivedDeviceListMapper, and any
        // other value uses ReceivedDeviceListMapper.
        switch (this.kind) {
            case 0: {
                DeviceSummaryListMapper mapper = new DeviceSummaryListMapper(flowCollector);
                Object result = this.upstream.collect(mapper, continuation);
                // Passes the suspension marker through when upstream suspends; otherwise reports
                // completion with Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                UnreceivedDeviceListMapper mapper = new UnreceivedDeviceListMapper(flowCollector);
                Object result = this.upstream.collect(mapper, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                ReceivedDeviceListMapper mapper = new ReceivedDeviceListMapper(flowCollector);
                Object result = this.upstream.collect(mapper, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
