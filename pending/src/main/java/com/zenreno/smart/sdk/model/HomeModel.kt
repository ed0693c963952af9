package com.zenreno.smart.sdk.model

import base.ProgressDialog

class HomeModel: ProgressDialog() {

    companion object{
        @JvmField
        val modelLazy = lazy {
            HomeModel()
        }

        @JvmStatic
        fun getModel(): HomeModel {
            return modelLazy.value
        }
    }
}
