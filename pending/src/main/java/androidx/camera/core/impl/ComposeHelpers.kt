/*
 * Keeps one insertion-ordered map under one lock, filled either all at once from a CameraFactory
 * or on demand with OooOOOO_2 values keyed by OooOO0_2. Every method takes the same lock, so no
 * caller sees the map mid-change.
 */
package androidx.camera.core.impl

import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.camera.core.o0000OO0_2
import androidx.work.impl.OooOOOO_2
import androidx.work.impl.model.OooOO0_2

/**
 * 在同一把锁下维护键到对象的映射：相机 id 到相机，或工作记录键到对应对象
 */
class oo0o0Oo_2(kind: Int) {
    @JvmField
    val lock: Any

    @JvmField
    val cameras: LinkedHashMap<Any?, Any?>

    init {
        when (kind) {
            1 -> {
                lock = Any()
                cameras = LinkedHashMap()
            }
            else -> {
                lock = Any()
                cameras = LinkedHashMap()
                HashSet<Any?>()
            }
        }
    }

    @Throws(InitializationException::class)
    fun initCameras(cameraFactory: CameraFactory) {
        synchronized(lock) {
            // The lock is held for the whole loop, so readers never see a half-filled map; if the
            // factory throws part way, entries already added stay and the error surfaces as
            // InitializationException.
            try {
                cameraFactory.OooO0OO().forEach { cameraId ->
                    o0000OO0_2.OooO00o("CameraRepository", "Added camera: $cameraId")
                    cameras[cameraId] = cameraFactory.OooO0O0(cameraId)
                }

            } catch (e: CameraUnavailableException) {
                throw InitializationException(e)

            }
        }
    }

    fun getCameras(): LinkedHashSet<Any?> {
        synchronized(lock) {
            // Returns a copy in insertion order, so callers can iterate it without the lock and
            // later changes don't reach it.
            return LinkedHashSet(cameras.values)
        }
    }

    fun hasCamera(cameraId: OooOO0_2?): Boolean {
        synchronized(lock) {
            return cameras.containsKey(cameraId)
        }
    }

    fun removeCamera(cameraId: OooOO0_2?): OooOOOO_2? {
        synchronized(lock) {
            return cameras.remove(cameraId) as OooOOOO_2?
        }
    }

    fun getOrCreateCamera(cameraId: OooOO0_2): OooOOOO_2 {
        synchronized(lock) {
            // getOrPut under the lock makes the lookup and the insert one step, so two threads
            // asking for the same key get one shared instance.
            return cameras.getOrPut(cameraId) {
                OooOOOO_2(
                    cameraId
                )
            } as OooOOOO_2
        }
    }

    fun removeCamerasByName(name: String): List<Any?> {
        synchronized(lock) {
            // Every key must be an OooOO0_2 here or the cast throws; e.g. keys named a, b, a with
            // name a remove two entries and return their two values in order.
            val camerasToRemove = cameras.filter { (it.key as OooOO0_2).OooO00o == name }
            camerasToRemove.keys.forEach { cameras.remove(it) }
            return camerasToRemove.values.toList()
        }
    }
}
