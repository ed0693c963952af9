package com.bumptech.glide.load.engine

import android.os.Handler
import android.os.Looper
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.bean.FeedbackContent
import com.zenreno.smart.sdk.bean.FeedbackDetail
import presenter.FeedbackDetailPresenter
import presenter.FeedbackHistoryPresenter

/**
 * The answer of the older feedback screens' loads, handed to the presenter's screen on the main thread: [kind] 3
 * the feedback detail (FeedbackDetailPresenter), 4 the feedback history (FeedbackHistoryPresenter; an empty list
 * shows the empty state).
 */
class FeedbackLoadCallback(private val presenter: Any, private val kind: Int) : ICallback<Any?> {
    override fun onSuccess(t: Any?) = post {
        when (kind) {
            3 -> (presenter as FeedbackDetailPresenter).getView()?.let { view ->
                view.hideLoading()
                if (t is FeedbackDetail) view.onDetailLoaded(t) else view.onDetailFailed(1000)
            }
            4 -> (presenter as FeedbackHistoryPresenter).getView()?.let { view ->
                view.hideLoading()
                val list = (t as? List<*>)?.filterIsInstance<FeedbackContent>().orEmpty()
                if (list.isEmpty()) view.onHistoryReset() else view.onHistoryLoaded(list)
            }
        }
    }

    override fun onError2(i: Int, str: String?) = onFailure(i, str)

    /** A failure: the screen hears of its code. */
    fun onFailure(code: Int, message: String?) = post {
        when (kind) {
            3 -> (presenter as FeedbackDetailPresenter).getView()?.let { it.hideLoading(); it.onDetailFailed(code) }
            4 -> (presenter as FeedbackHistoryPresenter).getView()?.let { it.hideLoading(); it.onHistoryFailed(code) }
        }
    }

    private fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }
}
