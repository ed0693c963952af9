package com.zenreno.smart.sdk.model

import base.ProgressDialog

class FeedbackModel : ProgressDialog() {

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
