/*
 * Implements CameraDevice.StateCallback in three modes. Mode 0 passes each event to a copied
 * callback list. Mode 1 acts on an oo00o_2 repository: on close, disconnect or error it snapshots
 * sessions under the repository's lock and hands them to its Ooooooo executor, then clears the
 * repository and calls OooO0Oo on each session. Any other mode drives a Camera2BasicFragment,
 * setting up a preview session on open and closing the device on disconnect.
 */
package androidx.camera.camera2.internal

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.util.Log
import android.view.Surface
import com.zenreno.smart.projector.camera2basic.Camera2BasicFragment
import app.ui.TypedRunnable

/**
 * Camera device state callback: [OooO00o] selects the behaviour, [OooO0O0] holds the
 * callback list, the session repository or the camera fragment.
 */
@Suppress("UNCHECKED_CAST")
class o000_2 : CameraDevice.StateCallback {
    /**
     * Set to 0 by the list constructor. Every value other than 0 and 1 takes the fragment
     * branches.
     */
    @JvmField
    val OooO00o: Int

    /**
     * Its runtime type must match the mode: ArrayList for 0, oo00o_2 for 1, Camera2BasicFragment
     * otherwise. A mismatch makes the casts throw ClassCastException.
     */
    @JvmField
    val OooO0O0: Any

    constructor(list: ArrayList<CameraDevice.StateCallback>) : super() {
        OooO00o = 0
        // A new list is built, so later changes to the caller's list are not seen.
        val callbacks = ArrayList<CameraDevice.StateCallback>()
        for (callback in list) {
            // no-op callbacks are left out
            if (callback !is o000O000_2) {
                callbacks.add(callback)
            }
        }
        OooO0O0 = callbacks
    }

    constructor(target: Any, type: Int) : super() {
        OooO00o = type
        OooO0O0 = target
    }

    private fun OooO0OO(cameraDevice: CameraDevice) {
    }

    fun OooO00o() {
        val repository = OooO0O0 as oo00o_2
        // OooO0oo() is called before the three collections are cleared, all under the o0OoOo0
        // lock. OooO0Oo then runs on each session outside the lock.
        val sessions = synchronized(repository.o0OoOo0) {
            val list = repository.OooO0oo()
            repository.o00Oo0.clear()
            repository.ooOO.clear()
            repository.o00O0O.clear()
            list
        }
        for (session in sessions) {
            session.OooO0Oo()
        }
    }

    fun OooO0O0() {
        val repository = OooO0O0 as oo00o_2
        // A LinkedHashSet drops a session held in both o00Oo0 and ooOO and keeps o00Oo0's sessions
        // first.
        val sessions = LinkedHashSet<SynchronizedCaptureSession>()
        synchronized(repository.o0OoOo0) {
            sessions.addAll(repository.o00Oo0)
            sessions.addAll(repository.ooOO)
        }
        // The task runs on the repository's executor, not on the callback thread.
        repository.Ooooooo.execute(o00Ooo_2(sessions, 4))
    }

    override fun onClosed(cameraDevice: CameraDevice) {
        when (OooO00o) {
            0 -> {
                for (callback in OooO0O0 as ArrayList<CameraDevice.StateCallback>) {
                    callback.onClosed(cameraDevice)
                }
            }
            1 -> {
                // The snapshot for the executor is taken before OooO00o() clears the collections.
                OooO0O0()
                OooO00o()
            }
            else -> super.onClosed(cameraDevice)
        }
    }

    override fun onDisconnected(cameraDevice: CameraDevice) {
        when (OooO00o) {
            0 -> {
                for (callback in OooO0O0 as ArrayList<CameraDevice.StateCallback>) {
                    callback.onDisconnected(cameraDevice)
                }
            }
            1 -> {
                OooO0O0()
                OooO00o()
            }
            else -> {
                val fragment = OooO0O0 as Camera2BasicFragment
                fragment.cameraOpenCloseLock.release()
                // The open/close lock is released before the device is closed, and the fragment's
                // reference is cleared last.
                cameraDevice.close()
                fragment.cameraDevice = null
            }
        }
    }

    override fun onError(cameraDevice: CameraDevice, error: Int) {
        when (OooO00o) {
            0 -> {
                for (callback in OooO0O0 as ArrayList<CameraDevice.StateCallback>) {
                    callback.onError(cameraDevice, error)
                }
            }
            1 -> {
                // On error two tasks reach the executor: the one from OooO0O0() and a
                // TypedRunnable that also carries the error code.
                OooO0O0()
                val repository = OooO0O0 as oo00o_2
                val sessions = LinkedHashSet<SynchronizedCaptureSession>()
                synchronized(repository.o0OoOo0) {
                    sessions.addAll(repository.o00Oo0)
                    sessions.addAll(repository.ooOO)
                }
                repository.Ooooooo.execute(TypedRunnable(sessions, error, 2))
                OooO00o()
            }
            else -> {
                // Reuses the disconnect steps, then finishes the host activity if there is one.
                onDisconnected(cameraDevice)
                (OooO0O0 as Camera2BasicFragment).activity?.finish()
            }
        }
    }

    override fun onOpened(cameraDevice: CameraDevice) {
        when (OooO00o) {
            0 -> {
                for (callback in OooO0O0 as ArrayList<CameraDevice.StateCallback>) {
                    callback.onOpened(cameraDevice)
                }
            }
            // Mode 1 ignores opening.
            1 -> {
            }
            else -> {
                val fragment = OooO0O0 as Camera2BasicFragment
                // The lock is released before the try block, so a CameraAccessException does not
                // leave it held.
                fragment.cameraOpenCloseLock.release()
                fragment.cameraDevice = cameraDevice
                try {
                    val surfaceTexture = fragment.textureView.surfaceTexture
                    surfaceTexture?.setDefaultBufferSize(fragment.previewSize.width, fragment.previewSize.height)
                    val previewSurface = Surface(surfaceTexture)

                    val builder = fragment.cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                    fragment.previewRequestBuilder = builder
                    builder.addTarget(previewSurface)
                    // The session outputs to both the preview surface and the image reader's
                    // surface. Its state callback is an o0000O_2 given the fragment in mode 3, and
                    // a null handler means the current thread's looper.
                    fragment.cameraDevice?.createCaptureSession(
                        listOf(previewSurface, fragment.imageReader?.surface),
                        o0000O_2(fragment, 3),
                        null
                    )
                } catch (ex: CameraAccessException) {
                    // Only CameraAccessException is caught; it is logged and no session is
                    // created.
                    Log.e(Camera2BasicFragment.TAG, ex.toString())
                }
            }
        }
    }
}
