package com.zenreno.smart.refactor.data.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The singleton component's coroutine bindings. The component holds one instance and passes it to
 * each provider, as Hilt does with module instances.
 */
public final class CoroutinesModule {

    /** The IO dispatcher the repositories run their work on. */
    public static CoroutineDispatcher provideDispatcher(CoroutinesModule module) {
        module.getClass();
        return Dispatchers.getIO();
    }

    /** The application-wide dispatcher (IO), shared by every binding that asks for it. */
    public static CoroutineDispatcher provideApplicationScope(CoroutinesModule module) {
        module.getClass();
        return Dispatchers.getIO();
    }

    /** A new scope on the default dispatcher; one failing child does not cancel the others. */
    public static CoroutineScope provideScope(CoroutinesModule module) {
        module.getClass();
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
    }
}
