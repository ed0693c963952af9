package com.zenreno.smart.view

interface IFeedbackCommitView : IBaseView {
    fun onCommitSuccess()
    /**
     * statusCode is the status returned by the failed commit.
     */
    fun onCommitFailed(statusCode: Int)

    /** A message for the user: a string resource, or a text. */
    fun onCommitSuccessToast(stringRes: Int)

    fun showToastMessage(message: String?)
}
