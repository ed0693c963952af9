/*
 * Serializable room record whose id and name both default to null.
 */
package com.zenreno.sdk.bean.refactor

import kotlinx.serialization.Serializable

@Serializable
data class RoomBean2(
    val id: String? = null,
    val name: String? = null,
)
