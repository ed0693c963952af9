/*
 * Adapts a Kotlin continuation to a one-argument callback: when invoked with an Integer, it
 * resumes the stored continuation with that value and returns Unit.
 */
package com.zenreno.smart.container.web.functions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Resumes the wrapped continuation with the integer passed to the callback.
 */
public final class IntContinuationResumer implements Function1<Integer, Unit> {
    public final Continuation<Integer> continuation;

    public IntContinuationResumer(Continuation<Integer> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Unit invoke(Integer obj) {
        // A null argument throws here, before the continuation is resumed.
        int intValue = ((Number) obj).intValue();
        Continuation<Integer> continuation = this.continuation;
        continuation.resumeWith(Integer.valueOf(intValue));
        return Unit.INSTANCE;
    }
}
