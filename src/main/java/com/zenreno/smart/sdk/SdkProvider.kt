package com.zenreno.smart.sdk

import com.zenreno.smart.sdk.feedback.FeedbackManager

/** The older SDK's services by name: the feedback manager. */
object SdkProvider {
    private val manager by lazy { FeedbackManager() }

    @JvmStatic
    fun getFeedbackManager(): FeedbackManager = manager
}
