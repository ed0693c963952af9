package com.zenreno.smart.view

/**
 * The home screen: besides loading, it shows a message.
 */
interface IHomeManagementView : IBaseView {
    fun showMessageRes(resId: Int)
}
