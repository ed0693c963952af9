/*
 * Wraps a serializable list of MarketingBean entries that decodes as empty when absent; @Keep
 * stops code shrinking from removing the class.
 */
package com.zenreno.smart.refactor.data.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SplashAdContainer(
    val data:List<MarketingBean> = emptyList()
)
