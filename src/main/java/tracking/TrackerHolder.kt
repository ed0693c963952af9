package tracking

import com.zenreno.internal.common.track.IotTrackInterface

/**
 * Holds the app's event tracker for SDK code that reports errors; null until the app sets one,
 * and reports are dropped meanwhile.
 */
object TrackerHolder {
    @JvmField
    @Volatile
    var tracker: IotTrackInterface? = null

    /** Set by a home-card plugin host each time it names its JS module: true in dev mode. */
    @JvmStatic
    @Volatile
    var devMode: Boolean = false
}
