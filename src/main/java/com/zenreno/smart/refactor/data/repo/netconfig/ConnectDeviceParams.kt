/*
 * Bundles the name, model, pairTransimissionType and pairEntryType strings into one immutable
 * value.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

data class ConnectDeviceParams(
    val name: String,
    val model: String,
    val pairTransimissionType: String,
    val pairEntryType: String,
)
