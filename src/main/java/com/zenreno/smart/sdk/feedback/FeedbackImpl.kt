/*
 * Marks a replied feedback entry as read: it requires a logged-in session user, builds a named
 * request through the shared FeedbackModel, adds the feedback id and passes the reply to the
 * caller's callback through a wrapper.
 */
package com.zenreno.smart.sdk.feedback

import callback.CommonCallbackWrapper
import com.zenreno.smart.sdk.api.ICommonCallback
import com.zenreno.smart.sdk.api.IRockFeedback
import com.zenreno.smart.sdk.model.FeedbackModel
import com.zenreno.smart.sdk.EventBusHolder
import app.network.UserSession

class FeedbackImpl : IRockFeedback {

    companion object {
        private val model by lazy { FeedbackImpl() }
    }

    override fun markRepliedFeedbackRead(feedbackId: Int, callback: ICommonCallback) {
        val model = FeedbackModel.getModel()

        val user = UserSession.getInstance().user
        // Without a user, it reports error 2010 with an empty message, posts a not-logged-in event
        // and sends no request.
        if (user == null) {
            // no logged-in user
            callback.onError2(2010, "")
            EventBusHolder.notifyNotLoggedIn()
            return
        }
        val obtain = model.obtainRequest(user, "markRepliedFeedbackRead", true)
        obtain.params.put("feedbackId", feedbackId)

        model.apiClient.request<Any>(
            obtain,
            Any::class.java,
            null,
            CommonCallbackWrapper<Any>(callback, model)
        )
    }
}
