package com.zenreno.smart.viewmodel

import com.zenreno.smart.sdk.api.ICommonCallback

/** The second step's user kept (RRHomeViewModel.saveUserInfo): signed in (3), else refused with why (4). */
class LoginCallbackAdapter(private val viewModel: TwoStepAuthViewModel) : ICommonCallback {
    override fun onSuccess() {
        viewModel.authButtonState.postValue(Pair(3, null))
    }

    override fun onError2(i: Int, str: String?) {
        viewModel.authButtonState.postValue(Pair(4, str))
    }
}
