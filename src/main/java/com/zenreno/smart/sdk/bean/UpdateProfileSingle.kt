/*
 * Serializable wrapper holding a list of ProfileSingle entries under the key data.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UpdateProfileSingle(val data: List<ProfileSingle>)
