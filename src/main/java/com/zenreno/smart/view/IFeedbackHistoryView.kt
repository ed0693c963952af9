package com.zenreno.smart.view

import com.zenreno.smart.sdk.bean.FeedbackContent

interface IFeedbackHistoryView : IBaseView {

    fun onHistoryEmpty() = onHistoryReset()

    fun onHistoryLoaded(data: List<FeedbackContent>)

    /** No network to load it; the checked feedback deleted. */
    fun showNoNetwork()

    fun deleteFeedbackSuccess()

    fun onHistoryFailed(statusCode: Int)

    fun onHistoryReset()
}
