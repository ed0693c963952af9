package com.zenreno.smart.refactor.data.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 信息领域的业务对象。
 */
@Keep
@Serializable
class ResetWiFiInfo (
    val resetwifipicurl: String = "",
    val resetwifitext: String = "",
)
