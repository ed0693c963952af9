package com.zenreno.smart.sdk.feedback

import com.zenreno.smart.sdk.api.ICommonCallback

/** The user's feedback on the cloud: a replied feedback marked read (FeedbackImpl's markRepliedFeedbackRead). */
class FeedbackManager {
    fun markFeedbackRead(feedbackId: Int, callback: ICommonCallback) = FeedbackImpl().markRepliedFeedbackRead(feedbackId, callback)
}
