package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

/** A lifecycle's coroutine scope (lifecycle.coroutineScope), cancelled when it is destroyed. */
public final class o00Oo0_2 {
    private o00Oo0_2() {
    }

    public static CoroutineScope OooOO0(Lifecycle lifecycle) {
        return LifecycleKt.getCoroutineScope(lifecycle);
    }
}
