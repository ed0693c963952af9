/*
 * Holds numeric rows and a count, and construction fails unless the row count equals num truncated
 * to an integer.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenreno.smart.react.mapv2.model.data.Fbzs")
data class FbzsData(
    val fbzs: List<List<Double>> = emptyList(),
    val num: Double = 0.0,
) {
    init {
        // check throws IllegalStateException on mismatch; two rows with num 2.9 pass because toInt
        // gives 2.
        check(fbzs.size == num.toInt())
    }

    override fun toString(): String {
        return "Fbzs(fbzs=$fbzs, num=$num)"
    }

    companion object {
        val EMPTY = FbzsData()
    }
}
