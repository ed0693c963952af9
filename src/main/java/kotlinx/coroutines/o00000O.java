package kotlinx.coroutines;

/**
 * Shared failure helper: the caller's state does not allow the operation.
 */
public final class o00000O {
    private o00000O() {
    }

    public static void OooOO0O(String message) {
        throw new IllegalStateException(message);
    }
}
