/*
 * Flow that forwards collection to an upstream Flow through a wrapping collector that also holds
 * the AppSettingsRepository. Variant 0 wraps with AppLaunchFlowCollector and any other value with
 * PreferenceMappingCollector; nothing runs until collect is called.
 */
package com.zenreno.smart.refactor.data.repo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final int variant;
    public final Flow upstream;
    public final AppSettingsRepository repository;

    public MappedFlow(Flow upstream, AppSettingsRepository repository, int variant) {
        this.variant = variant;
        this.upstream = upstream;
        this.repository = repository;
    }

    // The variant selects which collector wraps the upstream values.
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                AppLaunchFlowCollector collectorWrapper = new AppLaunchFlowCollector(collector, this.repository);
                Object collect = this.upstream.collect(collectorWrapper, continuation);
                // If upstream suspends, the COROUTINE_SUSPENDED marker must be returned unchanged
                // so the caller suspends too; otherwise collection has finished and Unit is
                // returned.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                PreferenceMappingCollector collectorWrapper2 = new PreferenceMappingCollector(collector, this.repository);
                Object collect2 = this.upstream.collect(collectorWrapper2, continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
