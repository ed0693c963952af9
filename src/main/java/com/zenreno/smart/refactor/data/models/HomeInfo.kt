/*
 * Serializable home record whose ids default to -1; an extension copies every field into an RRHome
 * row for a user.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class HomeInfo(
    val id: Long = -1,
    val name: String,
    val tuyaHomeId: Long = -1,
    val rrHomeId: Long = -1
)

/** The home row stored for user [uid]. */
fun HomeInfo.toHomeEntity(uid: Long) = RRHome(uid = uid, id = id, name = name, tuyaHomeId = tuyaHomeId, rrHomeId = rrHomeId)
