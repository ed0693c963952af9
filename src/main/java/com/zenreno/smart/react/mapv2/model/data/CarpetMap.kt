/*
 * Serializable carpet map data with default values. customBytes is decoded from customImg in each
 * constructor call, so copy() decodes it again. EMPTY shares one all-default instance.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class CarpetMap(
    /**
     * 地毯地图个数
     */
    val capCount: Int = 0,
    /**
     * 地毯地图各个形状数据
     */
    val capData: List<@Contextual Any> = emptyList(),
    val firstIndex: Int = 0,
    /**
     * 地毯原图
     */
    val image: String = "",
    /**
     * base64编码后的原始图像数据
     */
    val customImg: String = ""
) {
    /**
     * 由 customImg 解码得到的字节数据
     */
    val customBytes: ByteArray = decodeBase64(customImg)

    companion object {
        val EMPTY: CarpetMap = CarpetMap()
    }
}
