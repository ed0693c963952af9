package com.zenreno.smart.refactor.data.repo.netconfig

// Net-config events that carry no data.

/** The device answered the app's hello over Bluetooth. */
object HelloSuccessEvent : NetConfigEvent()

/** The device acknowledged the Wi-Fi settings sent over Bluetooth. */
object ConfigWifiReplyEvent : NetConfigEvent()

/** A Bluetooth scan for devices started. */
object StartScanEvent : ScanEvent()

/** The Bluetooth link to the device is up. */
object ConnectDeviceEvent : NetConfigEvent()

/** The device list should be read again. */
object RefreshEvent : NetConfigEvent()

/** The device took the Wi-Fi settings sent over Bluetooth (the pairing module and the test screen hear it). */
object ConfigWifiEvent : NetConfigEvent()
