package com.zenreno.smart.sdk.misc

import app.sdkapi.ApiClient
import com.zenreno.smart.AppContext
import com.zenreno.smart.activity.CommonErrorBean
import com.zenreno.smart.activity.ResultCallback
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.bean.Status
import com.zenreno.smart.sdk.network.NetworkManager
import com.zenreno.smart.utils.AppPreferences

/** The recommendation page's calls of the app server's misc API. */
object MiscApi {
    /**
     * Sends the user's answer to the product and service recommendations; once the cloud took it, it is kept where
     * the app reads it ([AppPreferences.getPromotionStatus]). The callback hears on the main thread.
     */
    @JvmStatic
    fun setRecommendationStatus(status: Status, callback: ResultCallback<Void>) {
        val manager = NetworkManager.INSTANCE
        manager.request(
            ApiClient.getMiscApi().updateAgreementStatus(status.status ?: ""),
            Void::class.java,
            object : ICallback<Void> {
                override fun onSuccess(result: Void?) {
                    AppPreferences.setPromotionStatus(AppContext.getApplication(), status == Status.ACCEPT)
                    manager.mainHandler.post { callback.onSuccess(result) }
                }

                override fun onError2(code: Int, msg: String?) {
                    manager.mainHandler.post { callback.onFailure(CommonErrorBean<Void>(code, msg)) }
                }
            },
            "setRecommendationStatus",
        )
    }
}
