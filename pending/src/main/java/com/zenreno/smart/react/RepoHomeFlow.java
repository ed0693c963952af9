/*
 * Exposes a HomeRepository as a Flow. Collecting it collects the repository through a wrapping
 * collector chosen by flowType, which sits between the repository's values and the downstream
 * collector.
 */
package com.zenreno.smart.react;

import com.zenreno.smart.refactor.data.repo.home.HomeRepository;
import com.zenreno.smart.refactor.usecase.HomeDataCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class RepoHomeFlow implements Flow {
    public final int flowType;
    public final HomeRepository repo;

    public RepoHomeFlow(HomeRepository homeRepository, int i) {
        this.flowType = i;
        this.repo = homeRepository;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.flowType) {
            // Type 0 wraps the downstream in OnlineStateMapper; any other value uses
            // HomeDataCollector.
            case 0:
                Object onlineResult = this.repo.collect(new OnlineStateMapper(flowCollector), continuation);
                // COROUTINE_SUSPENDED is returned unchanged so the caller can suspend; otherwise
                // collection has completed and Unit is returned.
                return onlineResult == CoroutineSingletons.COROUTINE_SUSPENDED ? onlineResult : Unit.INSTANCE;
            default:
                Object homeResult = this.repo.collect(new HomeDataCollector(flowCollector), continuation);
                return homeResult == CoroutineSingletons.COROUTINE_SUSPENDED ? homeResult : Unit.INSTANCE;
        }
    }
}
