package com.zenreno.smart.view

interface IFeedbackHistoryView : IBaseView {

    fun onHistoryEmpty()

    /**
     * Items are untyped (List<*>), so receivers must cast each element.
     */
    fun onHistoryLoaded(data: List<*>)

    fun onHistoryFailed(statusCode: Int)

    fun onHistoryReset()
}
