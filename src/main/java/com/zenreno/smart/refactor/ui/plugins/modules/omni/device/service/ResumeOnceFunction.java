/*
 * Lets several callbacks race to finish one suspended coroutine: the AtomicBoolean decides the
 * winner, and the remaining calls become no-ops. Passing the same flag to a kind-0 instance and a
 * value instance makes an error and a success mutually exclusive.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Resumes the continuation at most once: with a failure for kind 0,
 * otherwise with the given value.
 */
public final class ResumeOnceFunction<T> implements Function1<T, Unit> {
    public final int kind;
    public final AtomicBoolean resumed;
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public ResumeOnceFunction(AtomicBoolean resumed, kotlinx.coroutines.CancellableContinuation continuation, int kind) {
        this.kind = kind;
        this.resumed = resumed;
        this.continuation = continuation;
    }

    @Override
    public Unit invoke(T obj) {
        switch (kind) {
            case 0: {
                Throwable p0 = (Throwable) obj;
                // The flag is claimed before isActive is checked, so if the continuation was
                // already cancelled, nothing resumes and later calls are still ignored.
                if (resumed.compareAndSet(false, true) && continuation.isActive()) {
                    continuation.resumeWith(kotlin.ResultKt.createFailure(p0));
                }
                return Unit.INSTANCE;
            }
            default: {
                if (resumed.compareAndSet(false, true) && continuation.isActive()) {
                    continuation.resumeWith(obj);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
