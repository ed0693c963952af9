/*
 * Marks each listed duid online only when MQTT is online and the device is either forced online or
 * reported true. Duids without a reported state count as offline.
 */
package com.zenreno.smart.refactor.usecase

private fun combineDeviceStates(
    deviceStates: Map<String, Boolean>,
    forceOnline: Boolean,
    mqttOnline: Boolean,
    duids: List<String>
): Map<String, Boolean> {
    val map = mutableMapOf<String, Boolean>()
    for (duid in duids) {
        val isOnline = mqttOnline && (forceOnline || (deviceStates[duid] == true))
        map[duid] = isOnline
    }
    return map
}
