/*
 * Times how long a tracked view stays visible and hands the accumulated duration to TrackManager
 * for reporting. At construction the observer passes itself to lifecycle.OooO00o only when
 * track.shouldTrack() is true. onStart stamps the start time and routes to a non-empty view name,
 * and onStop adds the elapsed time to the running total.
 */
package com.zenreno.smart.sdk.track

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.o000OOo_2
import com.zenreno.smart.sdk.track.inter.ITrackV2

class ViewStatTrackV2(
    @JvmField val track: ITrackV2,
    lifecycle: o000OOo_2
) : DefaultLifecycleObserver {

    @JvmField
    var viewStartTime: Long = 0L

    @JvmField
    var viewDurationMs: Int = 0

    init {
        if (track.shouldTrack()) {
            lifecycle.OooO00o(this)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        if (track.shouldTrack()) {
            viewStartTime = System.currentTimeMillis()
            val viewName = track.viewName()
            if (!viewName.isNullOrEmpty()) {
                TrackManager.viewRoute.setToView(track.viewName())
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (track.shouldTrack()) {
            val viewEndTime = System.currentTimeMillis()
            // Time accumulates until a report succeeds: if the 1500 ms visit is not reported, a
            // following 2000 ms visit brings the total to 3500.
            viewDurationMs += (viewEndTime - viewStartTime).toInt()
            if (TrackManager.reportViewStat(track)) {
                viewStartTime = 0L
                viewDurationMs = 0

            }
        }
    }

}
