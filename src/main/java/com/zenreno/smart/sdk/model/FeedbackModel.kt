package com.zenreno.smart.sdk.model


class FeedbackModel : SdkModel() {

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
