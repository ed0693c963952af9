/*
 * Two BLE diagnostic connection states, each paired with a fixed string value.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

enum class BleDiagnosticConnectState(val value: String) {
    CONNECTED("ble_connected"),
    DISCONNECTED("ble_disconnected")
}
