package presenter

import com.zenreno.smart.sdk.SdkGlobals
import com.zenreno.smart.sdk.api.ICommonCallback
import event.FeedbackDeletedEvent

/** A replied feedback marked read on the cloud: the history, if open, shows it read ([kind] 2, the detail's). */
class FeedbackReadCallback(private val feedbackId: Int, val kind: Int) : ICommonCallback {
    override fun onSuccess() = SdkGlobals.eventBus.post(FeedbackDeletedEvent(feedbackId))

    override fun onError2(i: Int, str: String?) = Unit
}
