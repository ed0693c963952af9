package com.zenreno.smart.sdk

import app.container.AppContainer
import app.remote.RemoteMisc
import app.sdkapi.ApiClient
import com.zenreno.smart.AppContext
import com.zenreno.smart.activity.CommonErrorBean
import com.zenreno.smart.activity.RecommendationBean
import com.zenreno.smart.activity.ResultCallback
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.bean.Activity
import com.zenreno.smart.sdk.bean.Status
import com.zenreno.smart.sdk.network.NetworkManager
import com.zenreno.smart.utils.AppPreferences

/** The signed-in user as the recommendation page asks for it: its id and its answer to the recommendations. */
class RRUserManager private constructor() {
    companion object {
        @JvmStatic
        val instance = RRUserManager()
    }

    /** The signed-in user's id (rruid); null with no user. */
    val userId: String?
        get() = AppContainer.getInstance().session.getUser()?.rruid

    /**
     * The user's answer to the product and service recommendations as the cloud keeps it, kept where the app reads
     * it ([AppPreferences.getPromotionStatus]) as well, with the first current survey on offer (as the device page's
     * dot counts it); the callback hears on the main thread.
     */
    fun getRecommendations(callback: ResultCallback<RecommendationBean>) {
        val manager = NetworkManager.INSTANCE
        manager.sendCall(
            ApiClient.getMiscApi().getAgreementStatus(),
            String::class.java,
            "status",
            object : ICallback<String> {
                override fun onSuccess(result: String?) {
                    val status = Status.valueOf(result)
                    AppPreferences.setPromotionStatus(AppContext.getApplication(), status == Status.ACCEPT)
                    RemoteMisc.INSTANCE.getActivityList(object : ICallback<List<Activity>> {
                        override fun onSuccess(result: List<Activity>?) {
                            val activity = result?.firstOrNull { !it.expired && "H5_SURVEY" == it.type }
                            manager.mainHandler.post { callback.onSuccess(RecommendationBean(status, activity)) }
                        }

                        override fun onError2(code: Int, msg: String?) {
                            manager.mainHandler.post { callback.onSuccess(RecommendationBean(status)) }
                        }
                    })
                }

                override fun onError2(code: Int, msg: String?) {
                    manager.mainHandler.post { callback.onFailure(CommonErrorBean<RecommendationBean>(code, msg)) }
                }
            },
            "getRecommendations",
        )
    }
}
