/*
 * Mutable holder pairing a camera handle and executor with a lock, a completer slot and a callback
 * collection; the constructor clears both flags.
 */
package app.camera.callbacks;

import androidx.camera.camera2.internal.OooOo_2;
import androidx.camera.core.impl.utils.executor.OooOo00_2;

public final class CallbackState {
    public final OooOo_2 cameraHandle;
    public androidx.concurrent.futures.OooOOO0_2 completer;
    public boolean pending;
    public boolean released;
    public final OooOo00_2 executor;
    /**
     * Created per instance, giving each state its own monitor object.
     */
    public final Object lock = new Object();
    public androidx.camera.camera2.impl.OooO00o_2 stateCallbacks = new androidx.camera.camera2.impl.OooO00o_2();
    public CallbackState(OooOo_2 cameraHandle, OooOo00_2 cameraExecutor) {
        released = false;
        pending = false;
        this.cameraHandle = cameraHandle;
        this.executor = cameraExecutor;
    }
}
