/*
 * Wraps an upstream flow so that collecting it sends each upstream value, along with the stored
 * FeatureResource, through a collector chosen by kind before it reaches the downstream collector.
 * Kind 0 selects ExternalVersionCollector, and any other value selects InternalVersionCollector.
 * The flow is declared to emit PluginVersionInfo.
 */
package com.zenreno.smart.refactor.data.repo.plugins;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PluginFlow implements Flow<PluginVersionInfo> {
    // Selects the collector that wraps the downstream collector
    public final int kind;
    public final FeatureResource plugin;
    public final Flow upstream;

    public PluginFlow(Flow upstream, FeatureResource accountRemoteSource, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.plugin = accountRemoteSource;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // If upstream collection suspends, its marker must be returned unchanged so the
                // coroutine resumes later. Otherwise collection has finished and Unit is returned.
                Object externalResult = this.upstream.collect(new ExternalVersionCollector(flowCollector, this.plugin), continuation);
                if (externalResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return externalResult;
                }
                return Unit.INSTANCE;
            default:
                Object internalResult = this.upstream.collect(new InternalVersionCollector(flowCollector, this.plugin), continuation);
                if (internalResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return internalResult;
                }
                return Unit.INSTANCE;
        }
    }
}
