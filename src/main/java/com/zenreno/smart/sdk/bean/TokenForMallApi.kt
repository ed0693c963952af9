/*
 * Serializable holder for one token string, which is empty when the field is absent.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TokenForMallApi(
    val token : String = ""
)
