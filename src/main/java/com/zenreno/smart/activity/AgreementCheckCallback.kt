package com.zenreno.smart.activity

import com.zenreno.smart.AppContext
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.bean.UserAgreeInfo
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.viewmodel.RecommendationModel

/** The user's agreements as the cloud keeps them (kind 7): whether recommendations are agreed to, kept and shown. */
class AgreementCheckCallback(private val model: RecommendationModel, private val kind: Int) : ICallback<UserAgreeInfo> {
    override fun onSuccess(info: UserAgreeInfo?) {
        val agreed = info?.isRecommendationAgree ?: false
        AppPreferences.setPromotionStatus(AppContext.getApplication(), agreed)
        model.mRecommendAgreedUpdate.value = agreed
    }

    override fun onError2(code: Int, msg: String?) {
    }
}
