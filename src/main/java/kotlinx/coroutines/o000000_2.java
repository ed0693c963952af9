package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine builders under their shrunk names: launch with default arguments, and a supervisor
 * job.
 */
public final class o000000_2 {
    private o000000_2() {
    }

    /**
     * launch(scope, context, start, block); bit 0 of mask leaves context at its default (none) and
     * bit 1 leaves start at DEFAULT.
     */
    public static Job OooOo00(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        CoroutineContext ctx = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart st = (mask & 2) != 0 || start == null ? CoroutineStart.DEFAULT : start;
        return BuildersKt.launch(scope, ctx, st, block);
    }

    /** A new supervisor job with no parent. */
    public static CompletableJob OooO0OO() {
        return SupervisorKt.SupervisorJob(null);
    }

    /** A new supervisor job with no parent (the shrunk name the map view uses). */
    public static CompletableJob OooO0O0() {
        return SupervisorKt.SupervisorJob(null);
    }
}
