/*
 * Times each foreground stay of the app and records it as a SessionStat event. start and stop
 * attach and detach the observer on the process lifecycle, posted to the main thread. ON_START
 * stamps the start time; ON_STOP tracks the elapsed milliseconds and dispatches at once.
 */
package com.zenreno.smart.sdk.track

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import android.os.Handler
import android.os.Looper
import com.zenreno.smart.sdk.bean.Statistic
import java.util.concurrent.atomic.AtomicBoolean

object SessionHelper {
    /**
     * Zero until the first ON_START.
     */
    private var startTime: Long = 0
    /**
     * Stays true until the first ON_START arrives.
     */
    var inBackground: AtomicBoolean = AtomicBoolean(true)

    val observer = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onForgroud() {
                inBackground.set(false)
                startTime = System.currentTimeMillis()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onBackground() {
                inBackground.set(true)
                val endTime = System.currentTimeMillis();
                val trackHelper = TrackHelper
                // Milliseconds since the last ON_START, cut to Int when stored. The record time is
                // in whole seconds, so an endTime of 12,345 ms gives 12.
                val sessionCost = endTime - startTime
                val sessionStat =
                    Statistic.SessionStat.newBuilder()
                        .setRecordTime(endTime / 1000)
                        .setAppStayMillisecond(sessionCost.toInt()).build()
                trackHelper.trackEvent(sessionStat,true)
                //stop了尽快分发一次数据
                trackHelper.dispatch()
            }
        }

    /** Follows the app's foreground sessions from now on; lifecycle calls go to the main thread. */
    fun start() {
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        }
    }

    fun stop() {
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
        }
    }
}
