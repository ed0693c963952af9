/*
 * Static providers for coroutine objects; each call requires a non-null CoroutinesModule but reads
 * nothing from it.
 */
package com.zenreno.smart.refactor.data.di;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public abstract class CoroutineProviders implements Factory {
    /**
     * Creates a new scope backed by the Default dispatcher on each call.
     */
    public static kotlinx.coroutines.CoroutineScope provideScope(CoroutinesModule module) {
        module.getClass();
        return CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
    }

    /**
     * Returns the shared IO dispatcher on every call.
     */
    public static CoroutineDispatcher provideJob(CoroutinesModule module) {
        module.getClass();
        return Dispatchers.getIO();
    }
}
