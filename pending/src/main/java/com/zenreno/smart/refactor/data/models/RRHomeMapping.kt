/*
 * Converts a HomeInfo into an RRHome owned by the given user id.
 */
@file:JvmName("RRHomeKt")

package com.zenreno.smart.refactor.data.models

fun HomeInfo.toHomeEntity(uid: Long): RRHome {
    return RRHome(
        uid = uid,
        id = id,
        name = name,
        tuyaHomeId = tuyaHomeId,
        rrHomeId = rrHomeId,
    )
}
