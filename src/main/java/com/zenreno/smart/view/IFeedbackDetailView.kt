package com.zenreno.smart.view

import com.zenreno.smart.sdk.bean.FeedbackDetail

interface IFeedbackDetailView : IBaseView {
    fun onDetailLoaded(data: FeedbackDetail)
    /**
     * statusCode is the status returned by the failed detail load.
     */
    fun onDetailFailed(statusCode: Int)

    /** No network to load it: the empty state. */
    fun showEmptyState()

    fun showErrorToast(errCode: Int)
}
