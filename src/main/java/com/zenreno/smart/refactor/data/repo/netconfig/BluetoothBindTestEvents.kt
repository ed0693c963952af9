package com.zenreno.smart.refactor.data.repo.netconfig

// The Bluetooth pairing test screen's events, as BluetoothBindTestViewModel sends them.

/** The Bluetooth link to the device is up. */
object ConnectedEvent : BluetoothBindTestViewModel.UiEvent

/** The device could not be reached: the scan starts over. */
object ScanFailedEvent : BluetoothBindTestViewModel.UiEvent

/** The device's Wi-Fi list should be read again. */
object ConfigInfoEvent : BluetoothBindTestViewModel.UiEvent

/** The device took the Wi-Fi settings. */
object ConfigSuccessEvent : BluetoothBindTestViewModel.UiEvent
