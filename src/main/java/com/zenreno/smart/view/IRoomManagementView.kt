/*
 * Declares callbacks for a rejected room name, a failure status code, and messages by string
 * resource.
 */
package com.zenreno.smart.view

interface IRoomManagementView : IBaseView {

    fun onRoomNameInvalid(roomName: String)

    fun onRoomFailed(status: Int)

    fun showMessageRes(resId: Int)
}
