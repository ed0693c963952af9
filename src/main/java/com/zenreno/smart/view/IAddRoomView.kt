/*
 * Declares a room-added callback and two message outputs, by string resource or text.
 */
package com.zenreno.smart.view

interface IAddRoomView : IBaseView {
    fun onAddRoomSuccess()

    fun showMessageRes(resId: Int)

    fun showMessage(msg: String?)
}
