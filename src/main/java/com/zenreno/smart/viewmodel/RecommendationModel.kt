package com.zenreno.smart.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenreno.smart.AppContext
import android.app.Application
import com.zenreno.smart.utils.AppPreferences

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

}
