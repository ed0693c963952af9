/*
 * Gives one shared HomeModel, built on the first getModel call through modelLazy.
 */
package com.zenreno.smart.sdk.model


class HomeModel: SdkModel() {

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
