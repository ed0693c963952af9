/*
 * Keeps dirt data as raw nested elements and derives zones from them once at construction, and
 * only num and oriData are serialized.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DirtyNew(
    val num: Int = 0,
    val oriData: List<List<Element2>> = listOf()
) {
    @Transient
    val zones = oriData.convertNestedList()

    companion object {
        val EMPTY = DirtyNew()
    }
}
