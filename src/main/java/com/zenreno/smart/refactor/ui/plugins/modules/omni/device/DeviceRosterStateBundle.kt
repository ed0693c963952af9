/*
 * Pairs a set of device ids with a map of Boolean flags per id.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

data class DeviceRosterStateBundle(
    val deviceIds: Set<String>,
    val onlineMap: LinkedHashMap<String, Boolean>,
)
