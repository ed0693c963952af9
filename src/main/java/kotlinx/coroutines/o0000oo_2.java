package kotlinx.coroutines;

/**
 * Shared dispatcher holder: OooO00o is the IO dispatcher the messaging SDK's background work
 * (storage, its scope after invalidation) runs on.
 */
public final class o0000oo_2 {
    public static final CoroutineDispatcher OooO00o = Dispatchers.getIO();

    private o0000oo_2() {
    }
}
