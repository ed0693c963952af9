package com.zenreno.smart.container.web.functions;

import kotlin.Unit;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.functions.Function1;

/**
 * Resumes the wrapped continuation with the integer passed to the callback.
 */
public final class IntContinuationResumer implements Function1 {
    public final SafeContinuation continuation;

    public IntContinuationResumer(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Number or this throws; a Long or Double is narrowed to int, so
        // its high bits or fraction are lost.
        int intValue = ((Number) obj).intValue();
        SafeContinuation continuation = this.continuation;
        continuation.resumeWith(Integer.valueOf(intValue));
        return Unit.INSTANCE;
    }
}
