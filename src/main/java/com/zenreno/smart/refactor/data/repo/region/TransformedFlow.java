/*
 * Collects an upstream Flow through one of two collectors, chosen by kind, each of which receives
 * the downstream collector and a CountryRepository. Kind 0 uses CountryVersionCollector, and every
 * other kind uses CountryDataCollector.
 */
package com.zenreno.smart.refactor.data.repo.region;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformedFlow implements Flow {
    public final int kind;
    public final Flow upstream;
    public final CountryRepository transform;

    public TransformedFlow(Flow upstream, CountryRepository transform, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (kind) {
            case 0: {
                Object result = upstream.collect(new CountryVersionCollector(collector, transform), continuation);
                // Passes the suspension marker through so the caller suspends, and turns any other
                // result into Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                // Any kind other than 0 lands here.
                Object result = upstream.collect(new CountryDataCollector(collector, transform), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
