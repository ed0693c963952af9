/*
 * Reacts to lifecycle ON_START and ON_STOP by setting the shared flag OooO00o_2.OooooOO to true or
 * false, then passing a ForeGroundStatusModel with that same value to OooO0OO_2.OooOoOO.
 */
package com.zenreno.internal.android.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.fasterxml.jackson.annotation.OooO0OO_2
import com.zenreno.internal.android.event.model.ForeGroundStatusModel

import kotlin.reflect.full.OooO00o_2

import logging.Logger

internal class ActivityLifecycleObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        Logger.log("ActivityLifecycle", "应用进入后台")
        // The flag is written before the model is handed on, so code reading it during the OooOoOO
        // call sees the new state.
        OooO00o_2.OooooOO = false
        OooO0OO_2.OooOoOO(ForeGroundStatusModel(false))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForgroud() {
        Logger.log("ActivityLifecycle", "应用进入前台")
        OooO00o_2.OooooOO = true
        OooO0OO_2.OooOoOO(ForeGroundStatusModel(true))
    }

}
