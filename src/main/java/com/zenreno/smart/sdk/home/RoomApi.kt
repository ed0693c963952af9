package com.zenreno.smart.sdk.home

import com.facebook.appevents.internal.IotClients
import com.zenreno.internal.common.network.api.ApiBase
import com.zenreno.internal.common.network.api.IRoomApi
import com.zenreno.sdk.api.IResultDataCallback

/** A room's calls on the IoT API of the user's region: its name and the devices moved into it. */
class RoomApi(private val roomId: String) : ApiBase() {
    private val api: IRoomApi = IotClients.client(IotClients.apiUrl()).create(IRoomApi::class.java)

    fun updateRoomName(name: String, callback: IResultDataCallback<*>) = enqueue(api.renameRoom(roomId, name), callback, true)

    fun moveDevice(duid: String, callback: IResultDataCallback<*>) = enqueue(api.moveDevice(duid, roomId), callback, true)

    companion object {
        /** Renames the home [homeId]. */
        @JvmStatic
        fun renameHome(homeId: String, name: String, callback: IResultDataCallback<*>) =
            RoomApi("").run { enqueue(api.renameHome(homeId, name), callback, true) }
    }
}
