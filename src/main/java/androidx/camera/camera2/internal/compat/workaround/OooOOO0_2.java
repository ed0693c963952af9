package androidx.camera.camera2.internal.compat.workaround;

/**
 * Monitor of the worker context teardown: Ooooooo is true while ReactContextManager.destroy runs,
 * and waiters block on this object until it is cleared and notifyAll is called.
 */
public final class OooOOO0_2 {
    public volatile boolean Ooooooo;
}
