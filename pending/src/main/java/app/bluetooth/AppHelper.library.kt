// Cut from src/main/java/app/bluetooth/AppHelper.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package app.bluetooth

import android.bluetooth.BluetoothGattDescriptor
import kotlin.time.Clock
import bleconnection.ConnectionDependency
import bleoperation.ConnectionTask
import gesture.GesturePoints
import gesture.MultiModeDispatcherNode
import rxdefaults.RxDefaults
import scheduling.SchedulerHolder
import bleshadow.dagger.internal.Factory

// --- was lines 207-250: gesture-node helpers and the dagger Factory get() (RxAndroidBle providers); no project caller
        @JvmStatic
        fun hasConflict(a: MultiModeDispatcherNode, b: MultiModeDispatcherNode): Boolean {
            val point = GesturePoints.tempPoint
            for (i in a.parts.indices) {
                if (a.parts[i] == -1 || b.parts[i] == -1) {
                    continue
                }
                if (a === b || a.overlaps(b) || b.overlaps(a)) {
                    return false
                }
                if (a.fixed || a.kind == 4) {
                    return a.dominates(b)
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun isLinkedTo(a: MultiModeDispatcherNode, b: MultiModeDispatcherNode): Boolean {
            val point = GesturePoints.tempPoint
            if (a === b) {
                return false
            }
            val link = a.link
            if (link != null) {
                val ids = link.map[a.id] as IntArray?
                if (ids != null) {
                    for (i in ids) {
                        if (i == b.id) {
                            return true
                        }
                    }
                }
            }
            return b.covers(a)
        }

        @JvmStatic
        fun isSpecialType(state: Int): Boolean {
            val point = GesturePoints.tempPoint
            return state == 3 || state == 1 || state == 5
        }


// --- was lines 741-764: gesture-node helpers and the dagger Factory get() (RxAndroidBle providers); no project caller
    override fun get(): Any {
        when (type) {
            0 -> {
                val value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                bleshadow.dagger.internal.Preconditions.checkNotNullFromProvides(value)
                return value
            }
            1 -> {
                val value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                bleshadow.dagger.internal.Preconditions.checkNotNullFromProvides(value)
                return value
            }
            3 -> {
                val dependency = com.polidea.rxandroidble2.internal.connection.OooO0O0_2.OooO0O0.get() as ConnectionDependency
                return ConnectionTask(dependency)
            }
            else -> {
                val scheduler = RxDefaults.scheduler
                bleshadow.dagger.internal.Preconditions.checkNotNullFromProvides(scheduler)
                return SchedulerHolder(scheduler)
            }
        }
    }


// --- class header as it was (the supertypes served only the members above):
class AppHelper(@JvmField val type: Int) : Factory<Any>, ObservableTransformer<Any?, Any?>, ICommonCallback,
