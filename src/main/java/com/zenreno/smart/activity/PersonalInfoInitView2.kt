/*
 * Click handler that, when the network is available, shows loading and asks the presenter to
 * reload personal info; otherwise it only shows a network-unavailable toast.
 */
package com.zenreno.smart.activity

import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.utils.NetworkUtil as NetworkUtils
import com.zenreno.smart.utils.ToastUtil as ToastHelper

 class PersonalInfoInitView2(val activity: PersonalInfoActivity) : (View) -> Unit {

     override fun invoke(it: View) {
         if (NetworkUtils.isNetworkAvailable()) {
             activity.showLoading()
             activity.mPresenter.loadPersonalInfo()
         } else ToastHelper.showToast(R.string.network_unavailable,activity)
    }


}
