/*
 * Serializable action item that keeps param as raw JSON text and pulls tid out of it by pattern
 * matching.
 */
package com.zenreno.sdk.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActionItemV2(
  val entityId: String = "",
  val finishDpIds: List<Int> = emptyList(),
  val id: Int = 0,
  val name: String = "",
  @SerialName("param") private val paramJson: String = "{}",
  val type: String = "CMD"
) {
  /**
   * Takes the first quoted tid value, so param {"tid": "a-1"} gives a-1, and no match gives an
   * empty string.
   */
  val tid: String get() = ID_MATCHER.find(paramJson)?.groupValues?.getOrNull(1) ?: ""

  companion object {
    private val ID_MATCHER = Regex( " \"tid\":\\s*\"([-\\w]+)\" ".trim())
  }
}
