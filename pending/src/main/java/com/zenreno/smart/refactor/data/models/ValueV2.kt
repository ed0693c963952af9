/*
 * Serializable value entry whose desc map stays null unless the input supplies it.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable
import oo0oO0.OooOOOO_2

@Serializable
class ValueV2 {
    var value: List<OooOOOO_2> = listOf()
    var desc: Map<String, String>? = null
}
