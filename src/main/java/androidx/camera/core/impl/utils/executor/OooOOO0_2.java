package androidx.camera.core.impl.utils.executor;

import app.logging.Logger2;

/** Null-safe equality; the log lines of the older pairing screens (debug, info, warning, error). */
public final class OooOOO0_2 {
    private OooOOO0_2() {
    }

    public static boolean OooO0o0(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void OooOOO(String tag, String message) {
        Logger2.debug(tag, message);
    }

    public static void OooooO0(String tag, String message) {
        Logger2.info(tag, message);
    }

    public static void OooOOo(String tag, String message) {
        Logger2.warn(tag, message);
    }

    public static void ooOO(String tag, String message) {
        Logger2.error(tag, message);
    }
}
