package com.zenreno.smart.refactor.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

import app.logging.Logger2;

/**
 * The catch step of a fragment's flow observation: an exception from upstream is logged and ends
 * the observation instead of crashing the lifecycle scope.
 */
public final class BaseFragment$observeFlow$2 implements Function3<Object, Object, Object, Object> {
    public BaseFragment$observeFlow$2(Continuation<?> completion) {
    }

    @Override
    public Object invoke(Object collector, Object cause, Object continuation) {
        Logger2.error("BaseFragment", "flow observation failed", (Throwable) cause);
        return Unit.INSTANCE;
    }
}
