/*
 * Copies a HomeInfo's ids and name into an RRHome row owned by the given uid.
 */
package com.zenreno.smart.refactor.data.models

fun HomeInfo.toHomeEntity(uid: Long): RRHome {
    return RRHome(
        uid = uid,
        id = this.id,
        name = this.name,
        tuyaHomeId = this.tuyaHomeId,
        rrHomeId = this.rrHomeId,
    )
}
