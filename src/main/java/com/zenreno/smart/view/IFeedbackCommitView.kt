package com.zenreno.smart.view

interface IFeedbackCommitView : IBaseView {
    fun onCommitSuccess()
    /**
     * statusCode is the status returned by the failed commit.
     */
    fun onCommitFailed(statusCode: Int)
}
