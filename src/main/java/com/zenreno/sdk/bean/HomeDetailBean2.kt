/*
 * Serializable model of one home that groups its devices, rooms and products; every field defaults
 * to an empty value, so keys missing from the input still decode.
 */
package com.zenreno.sdk.bean

import com.zenreno.sdk.bean.refactor.ProductBean2
import com.zenreno.sdk.bean.refactor.RoomBean2
import kotlinx.serialization.Serializable

@Serializable
data class HomeDetailBean2(
    val name: String = "",
    val homeId: String = "",
    val devices: List<DeviceBean2> = emptyList(),
    val receivedDevices: List<DeviceBean2> = emptyList(),
    val rooms: List<RoomBean2> = emptyList(),
    val products: List<ProductBean2> = emptyList()
)
