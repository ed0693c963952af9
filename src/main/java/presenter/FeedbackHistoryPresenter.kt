/*
 * Holds the feedback history screen weakly and deletes feedback through the SDK's feedback model.
 * deleteFeedbacks shows loading and checks for a signed-in user. It then builds a
 * "deleteFeedbacks" request and hands it to the model's API client, which answers through
 * ResponseHandler. Every result is posted to the main thread and dropped if no view is attached by
 * then.
 */
package presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zenreno.smart.sdk.SdkGlobals
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.model.FeedbackModel
import com.zenreno.smart.sdk.model.RequestFactory
import com.zenreno.smart.sdk.model.ResponseHandler
import com.zenreno.smart.view.IFeedbackHistoryView
import app.network.UserSession
import java.lang.ref.WeakReference

/** The feedback history's presenter: the screen it reports to while attached, and the deletion of checked feedback. */
class FeedbackHistoryPresenter {
    /**
     * A weak reference does not stop the screen from being collected; once it is, getView yields
     * null.
     */
    private var view: WeakReference<IFeedbackHistoryView>? = null

    fun attachView(view: IFeedbackHistoryView) {
        this.view = WeakReference(view)
    }

    fun detachView() {
        view = null
    }

    fun getView(): IFeedbackHistoryView? = view?.get()

    fun getAttachedView(): IFeedbackHistoryView? = getView()

    /**
     * This is null unless the attached view is itself a Context.
     */
    fun getAttachedContext(): Context? = getView() as? Context

    /** Deletes the feedback [ids] on the cloud (/api/v1/deleteFeedbacks); the screen then drops the checked rows. */
    fun deleteFeedbacks(ids: Array<Int>) {
        getView()?.showLoading()
        val callback = object : ICallback<Any?> {
            override fun onSuccess(t: Any?) = post { it.hideLoading(); it.deleteFeedbackSuccess() }

            override fun onError2(i: Int, str: String?) = post { it.hideLoading(); it.onHistoryFailed(i) }
        }
        val user = UserSession.getInstance().user
        if (user == null) {
            // With no signed-in user, code 2010 goes through the same callback, so loading is
            // still hidden on the main thread.
            callback.onError2(2010, "")
            SdkGlobals.onNotLoggedIn()
            return
        }
        val request = RequestFactory.create(user, "deleteFeedbacks")
        // For example, ids [3, 7] are sent as "3,7".
        request.addParam(ids.joinToString(","), "feedbackIds")
        val model = FeedbackModel.getModel()
        model.apiClient.request(request, Any::class.java, null, ResponseHandler(callback, model, 0))
    }

    private fun post(action: (IFeedbackHistoryView) -> Unit) {
        // The action runs only if a view is still attached when the posted block runs.
        Handler(Looper.getMainLooper()).post { getView()?.let(action) }
    }
}
