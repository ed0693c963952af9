/*
 * Declares a deletion callback and messages by string resource or by plain text, which here is
 * non-null.
 */
package com.zenreno.smart.view

interface IRoomDetailView : IBaseView {
    fun onRoomDeleted()

    fun showMessageRes(resId: Int)

    fun showMessage(message: String)
}
