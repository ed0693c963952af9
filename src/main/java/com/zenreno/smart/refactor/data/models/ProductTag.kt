/*
 * Serializable tag record whose fields all have defaults, so JSON lacking any key can still
 * decode; the companion holds known name strings.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ProductTag(
    val forceShow: Boolean = false,
    val name: String = "",
    val pluginLevel: Int = 0,
    val requirePlugin: Boolean = false,
) {
    /**
     * Fixed values for the name field.
     */
    companion object {
        const val PRODUCT_NAME_SCENE = "scene_2.0"
        const val PRODUCT_NAME_STATUS = "StatusShow"
        const val PRODUCT_NAME_DEVICE_INVISIBLE = "DeviceInvisible"
        const val PRODUCT_NAME_OFFLINE_MAP = "OfflineMap"
    }
}
