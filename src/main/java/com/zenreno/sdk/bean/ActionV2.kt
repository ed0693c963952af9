/*
 * Serializable group of action items that exposes the first item's entity id.
 */
package com.zenreno.sdk.bean

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ActionV2(
  val items: List<ActionItemV2> = emptyList(),
  val type: String = ""
) {
  /**
   * Not serialized; it is computed from items whenever an instance is built.
   */
  @Transient
  val entityId: String = if (items.isEmpty()) "" else {
    items[0].entityId
  }
}
