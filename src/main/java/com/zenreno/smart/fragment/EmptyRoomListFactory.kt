/*
 * Returns a new, empty, mutable RoomBean list on each call.
 */
package com.zenreno.smart.fragment

import com.zenreno.sdk.bean.RoomBean

object EmptyRoomListFactory : () -> MutableList<RoomBean> {
    override fun invoke(): MutableList<RoomBean> {
        return mutableListOf()
    }
}
