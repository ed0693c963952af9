package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * mall api return {"error_code": ..., "error_msg": ..., "data": ..., "debug_id": ...}
 */
@Serializable
@Keep
data class MallApiReturn<T>(
    @SerialName("error_code") val errorCode: Int = 0,
    @SerialName("error_msg") val errorMsg: String = "",
    val data: T? = null,
    @SerialName("debug_id") val debugId: String = ""
)
