package androidx.camera.camera2.internal.compat.workaround;

/**
 * Monitor of the worker context teardown: destroying is true while ReactContextManager.destroy runs,
 * and waiters block on this object until it is cleared and notifyAll is called.
 */
public final class TeardownMonitor {
    public volatile boolean destroying;
}
