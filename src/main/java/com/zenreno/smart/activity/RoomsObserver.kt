package com.zenreno.smart.activity

import androidx.lifecycle.Observer
import app.logging.Logger2
import com.zenreno.smart.sdk.DeviceSummary

/** Logs how many of the home's devices are in rooms, as a room's screen sees them. */
class RoomsObserver : Observer<List<DeviceSummary>?> {
    override fun onChanged(value: List<DeviceSummary>?) {
        Logger2.d("RoomDetailActivity", "devices in rooms: ${value?.size}")
    }
}
