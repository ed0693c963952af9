/*
 * Serializable status wrapper; a missing status reads as Status.NEVER.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AgreeStatusV2(val status: Status = Status.NEVER)
