/*
 * Adapts the repository's flow into a Flow whose collect method passes the downstream collector
 * through a wrapper chosen by mode, then returns the repository's suspend result to the caller.
 */
package com.zenreno.smart.react;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.zenreno.smart.refactor.data.repo.home.HomeRepository;
import com.zenreno.smart.refactor.usecase.HomeUseCaseCollector;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class HomeFlow implements Flow {
    public final HomeRepository repository;
    public final int mode;

    public HomeFlow(HomeRepository repository, int mode) {
        this.mode = mode;
        this.repository = repository;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // The mode selects which collector wraps the downstream one; Unit is returned unless collection suspended.
        switch (mode) {
            // Only mode 0 uses this wrapper; any other value, including a negative one, falls to
            // the default branch.
            case 0:
                var p1 = new HomeRepoCollector(collector);
                Object r1 = repository.collect(p1, continuation);
                // A result that did not suspend is turned into Unit, while COROUTINE_SUSPENDED
                // goes back unchanged so the continuation resumes later.
                if (r1 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return r1;
            default:
                var p2 = new HomeUseCaseCollector(collector);
                Object r2 = repository.collect(p2, continuation);
                if (r2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return r2;
        }
    }
}
