package com.zenreno.smart.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenreno.smart.AppContext
import android.app.Application
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.activity.ErrorBean

class RecommendationModel : ViewModel() {

    /**
     * Read from preferences on first access, not when the model is constructed.
     */
    val mRecommendAgreedUpdate: MutableLiveData<Boolean> by lazy {
        val application: Application = AppContext.getApplication()
        MutableLiveData(AppPreferences.getPromotionStatus(application))
    }

    val mShowLoading: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    // The recommendation page's (ProductAndServiceRecommendationActivity) names: its switch shows the agreed flag, its
    // loading the loading flag, and the cloud's error while there is one.
    val switchStatus: MutableLiveData<Boolean> get() = mRecommendAgreedUpdate

    val commonLoadingLiveData: MutableLiveData<Boolean> get() = mShowLoading

    val commonErrorLiveData: MutableLiveData<ErrorBean?> by lazy {
        MutableLiveData<ErrorBean?>()
    }
}
