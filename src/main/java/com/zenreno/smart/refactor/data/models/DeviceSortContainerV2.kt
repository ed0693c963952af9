package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

/**
 * Defaults let an empty JSON object decode to an empty HOME list.
 */
@Serializable
data class DeviceSortContainerV2(
    var type: DeviceSortType = DeviceSortType.HOME,
    var listOrders: MutableList<DeviceSortBeanV2> = mutableListOf(),
)
