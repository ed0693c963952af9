package com.zenreno.smart.activity

import androidx.lifecycle.Observer
import com.zenreno.smart.R
import com.zenreno.smart.utils.ToastUtil

/**
 * The third-party page's observers: [index] 0 the Google binding, 1 the Facebook binding (each shown on its item and
 * kept for the click), 2 the unbind request (loading while it runs; on success the list is loaded again).
 */
class ThirdPartyObserver(private val activity: ThirdPartyManageActivity, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val bound = value == true
        val state = activity.getString(if (bound) R.string.third_party_bound else R.string.third_party_not_bound)
        when (index) {
            0 -> {
                activity.googleBound = bound
                activity.binding.itemGoogle.setSubTitle(state)
            }
            1 -> {
                activity.facebookBound = bound
                activity.binding.itemFacebook.setSubTitle(state)
            }
            else -> when (value) {
                1 -> activity.showLoading()
                0 -> {
                    activity.hideLoading()
                    activity.viewModel.loadBindings()
                }
                2 -> {
                    activity.hideLoading()
                    ToastUtil.showShortToast(activity, R.string.third_party_unbind_failed)
                }
            }
        }
    }
}
