/*
 * Reads path lists from the "data" key, converting each number with ToIntSerializer, and offers
 * EMPTY, which equals a default-constructed MopPath.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MopPath(@SerialName(value = "data") val paths: List<List<@Serializable(with =
   ToIntSerializer::class) Int>> = emptyList(),) {
  public override fun toString(): String = "MopPath(data=$paths)"
  public companion object {
    val EMPTY: MopPath = MopPath(paths = emptyList())
  }
}
