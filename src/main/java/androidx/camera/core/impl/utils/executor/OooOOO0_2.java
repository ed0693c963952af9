package androidx.camera.core.impl.utils.executor;

/** Null-safe equality. */
public final class OooOOO0_2 {
    private OooOOO0_2() {
    }

    public static boolean OooO0o0(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
