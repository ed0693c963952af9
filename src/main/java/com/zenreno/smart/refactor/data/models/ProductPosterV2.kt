/*
 * Serializable pair of dark-mode and light-mode poster pictures, kept from code shrinking.
 */
package com.zenreno.smart.refactor.data.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ProductPosterV2(val darkModePic: String, val lightModePic: String)
