package com.zenreno.smart.sdk.feedback

import com.zenreno.smart.sdk.SdkGlobals
import com.zenreno.smart.sdk.api.ICommonCallback
import com.zenreno.smart.sdk.model.FeedbackModel
import com.zenreno.smart.sdk.model.RequestFactory
import com.zenreno.smart.sdk.model.ResponseHandler
import app.network.UserSession
import com.zenreno.smart.sdk.api.ICallback

/** The user's feedback on the cloud: a replied feedback marked read (markRepliedFeedbackRead, as sdk/feedback/FeedbackImpl names it). */
class FeedbackManager {
    fun markFeedbackRead(feedbackId: Int, callback: ICommonCallback) {
        val user = UserSession.getInstance().user
        if (user == null) {
            callback.onError2(2010, "")
            SdkGlobals.onNotLoggedIn()
            return
        }
        val request = RequestFactory.create(user, "markRepliedFeedbackRead")
        request.addParam(feedbackId, "feedbackId")
        val model = FeedbackModel.getModel()
        model.apiClient.request(request, Any::class.java, null, ResponseHandler(object : ICallback<Any?> {
            override fun onSuccess(t: Any?) = callback.onSuccess()

            override fun onError2(i: Int, str: String?) = callback.onError2(i, str)
        }, model, 0))
    }
}
