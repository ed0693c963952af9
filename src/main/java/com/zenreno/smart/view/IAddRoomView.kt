package com.zenreno.smart.view

/**
 * View for adding a room; success arrives through onAddRoomSuccess.
 */
interface IAddRoomView : IBaseView {
    fun onAddRoomSuccess()
}
