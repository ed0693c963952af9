/*
 * Adapts one SDK result callback to three React Native promise requests, chosen by mode: adding a
 * room (0), removing a room (1), and anything else as loading dps for name. A successful add
 * resolves with a map of roomId and name. It also places the new room at the front of the home
 * view model's room cache, so the cache holds it straight away. Adding and removing require a
 * non-null promise, while the dps path accepts a null one and then only logs.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.ApiReturn
import com.zenreno.sdk.bean.RoomBean
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import com.zenreno.smart.sdk.SdkHelper

class RoomResultCallback2<T> : IResultDataCallback<T> {

    // 0: addNewRoomWithName, 1: removeRoom, otherwise: loadDps
    val mode: Int
    val name: String?
    val promise: Promise?


    constructor(name: String?, promise: Promise?) {
        this.name = name
        this.promise = promise
        this.mode = 1
    }

    constructor(mode: Int, name: String?, promise: Promise?) {
        this.mode = mode
        this.name = name
        this.promise = promise
    }

    /**
     * For the room modes, the SDK's code and message become the rejection's code and message
     * unchanged.
     */
    override fun onError(string: String?, string2: String?) {
        when (this.mode) {
            0 -> {
                CryptoExecutor.logError(
                    "RRPluginSDK",
                    "addNewRoomWithName [$name] [$string] $string2"
                )
                this.promise!!.reject(string, string2)
            }

            1 -> {
                CryptoExecutor.logError("RRPluginSDK", "removeRoom [$name] [$string] $string2")
                this.promise!!.reject(string, string2)
            }

            else -> {
                CryptoExecutor.log("RRPluginMultiModule", "loadDps $name onError: $string -- $string2")
                if (this.promise != null) {
                    // A dps failure rejects with a fixed code and message, so the SDK's own values
                    // appear only in the log.
                    this.promise!!.reject("error", "request fail")
                }
            }
        }
    }

    override fun onSuccess(`object`: T) {
        when (this.mode) {
            0 -> {
                val apiReturn = `object` as ApiReturn<String?>?
                if (apiReturn != null) {
                    val freshResult = apiReturn.result
                    if (freshResult != null) {
                        val resultMap = Arguments.createMap()
                        resultMap.putString("roomId", freshResult)
                        resultMap.putString("name", name)

                        // The cached list is cast to a mutable list and added to in place, and a
                        // null cache starts a fresh list. For example, a cache of [A, B] plus new
                        // room C becomes [C, A, B].
                        var oldRoom =
                            SdkHelper.createHomeViewModel().roomCache.getRooms() as MutableList<RoomBean?>?

                        if (oldRoom == null) {
                            oldRoom = ArrayList<RoomBean?>()
                        }
                        val room = RoomBean()
                        room.setName(name)
                        room.setId(freshResult)
                        oldRoom.add(0, room) // 将新房间插入到最前面
                        SdkHelper.createHomeViewModel().roomCache.setRooms(oldRoom)
                        promise!!.resolve(resultMap)

                        CryptoExecutor.logInfo(
                            "RRPluginSDK",
                            "addNewRoomWithName [$name] [$freshResult]"
                        )
                        return
                    }
                }
                // Reached when either the ApiReturn or its result is null; the promise is rejected
                // with code -101.
                CryptoExecutor.logError("RRPluginSDK", "addNewRoomWithName [$name] result is null")
                promise!!.reject("-101", "room result invalid")
            }

            1 -> {
                val apiReturn = `object` as ApiReturn<String?>?
                promise!!.resolve(apiReturn!!.result)
                CryptoExecutor.logInfo("RRPluginSDK", "removeRoom [$name] success")
            }

            else -> {
                // In this mode T is the raw dps string, which is resolved unchanged.
                val dpStr = `object` as String?
                CryptoExecutor.log("RRPluginMultiModule", "loadDps $name onSuccess")
                if (this.promise != null) {
                    this.promise!!.resolve(dpStr)
                }
            }
        }
    }
}
