/*
 * Serializable list of blocks whose elements use contextual serializers; EMPTY shares one default
 * instance.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Blocks(val blocks: List<@Contextual Any> = emptyList()) {
    companion object {
        val EMPTY: Blocks = Blocks()
    }
}
