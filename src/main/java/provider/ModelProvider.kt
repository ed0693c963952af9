package provider

import app.remote.RemoteMisc
import com.zenreno.smart.sdk.model.FeedbackModel
import com.zenreno.smart.sdk.model.SdkModel

/** The older SDK's request models: the account model and the feedback model. */
object ModelProvider {
    @JvmStatic
    fun getSdkModel(): SdkModel = RemoteMisc.api

    @JvmStatic
    fun getFeedbackModel(): FeedbackModel = FeedbackModel.getModel()
}
