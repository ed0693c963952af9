package com.zenreno.smart.sdk.model


class FeedbackModel : SdkModel() {

    /** The network manager that sends the feedback requests. */
    val client get() = networkConfig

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
