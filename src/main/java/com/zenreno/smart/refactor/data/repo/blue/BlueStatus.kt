package com.zenreno.smart.refactor.data.repo.blue

/**
 * Phone Bluetooth adapter states as BluetoothStatusMonitor emits them.
 */
sealed interface BlueStatus

/** The adapter is off (STATE_OFF). */
object BlueClosedState : BlueStatus {
    override fun toString(): String = "BlueClosedState"
}

/** The adapter is on (STATE_ON). */
object BlueConnectedEvent : BlueStatus {
    override fun toString(): String = "BlueConnectedEvent"
}

/** Turning on or off, or a state this app does not act on; [state] is the BluetoothAdapter value. */
data class BlueTransitionState(val state: Int) : BlueStatus
