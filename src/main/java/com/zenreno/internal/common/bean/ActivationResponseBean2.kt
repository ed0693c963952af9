package com.zenreno.internal.common.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**新激活接口响应JavaBean
 * @param isComposite
 *      true: 多设备绑定，responses 有多个tokens
 *      false: 单设备绑定，response有一个token
 * **/
@Serializable
data class ActivationResponseBean2(
    @SerialName("c")
    val isComposite: Boolean,
    /**单个结果**/
    @SerialName("r")
    val response: NCPrepareResponse?,
    /**多个结果**/
    @SerialName("s")
    val responses: List<NCPrepareResponse>?,
)
