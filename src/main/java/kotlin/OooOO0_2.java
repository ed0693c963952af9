package kotlin;

import kotlin.jvm.functions.Function0;

/** Kotlin's lazy { } under its shrunk name: a synchronized lazy value built by initializer. */
public final class OooOO0_2 {
    private OooOO0_2() {
    }

    public static Lazy OooO0OO(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }
}
