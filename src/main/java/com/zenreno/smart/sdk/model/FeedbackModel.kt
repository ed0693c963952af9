package com.zenreno.smart.sdk.model

import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.sdk.network.ApiRequest


class FeedbackModel : SdkModel() {

    /** The network manager that sends the feedback requests. */
    val client get() = networkConfig

    /** A named request of [user] (/api/v1/<path>), signed with the user's token where [requireSession]. */
    fun obtainRequest(user: RRUser, path: String, requireSession: Boolean): ApiRequest =
        RequestFactory.create(user, path).also { it.requireSession = requireSession }

    companion object{
        @JvmField
        val modelLazy = lazy {
            FeedbackModel()
        }

        @JvmStatic
        fun getModel(): FeedbackModel {
            return modelLazy.value
        }
    }
}
