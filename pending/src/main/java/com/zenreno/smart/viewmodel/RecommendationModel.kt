package com.zenreno.smart.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenreno.smart.AppContext
import com.zenreno.smart.Application
import com.zenreno.smart.utils.PreferenceUtils

class RecommendationModel : ViewModel() {

    /**
     * Read from preferences on first access, not when the model is constructed.
     */
    val mRecommendAgreedUpdate: MutableLiveData<Boolean> by lazy {
        val application: Application = AppContext.getApplication()
        MutableLiveData(PreferenceUtils.isRecommendAgreedUpdate(application))
    }

    val mShowLoading: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

}
