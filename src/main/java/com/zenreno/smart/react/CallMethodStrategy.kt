/*
 * Lists the ways a method call may be routed, plus NONE.
 */
package com.zenreno.smart.react

enum class CallMethodStrategy {
    BLUETOOTH_ONLY, BLUETOOTH_FIRST, NETWORK_ONLY, LAN_ONLY, MQTT_ONLY, NETWORK_FIRST, LAN_BLE_FIRST,NONE;

    companion object
}
