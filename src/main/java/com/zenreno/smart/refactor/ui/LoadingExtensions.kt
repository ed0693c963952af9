package com.zenreno.smart.refactor.ui

import com.zenreno.smart.activity.BaseActivity

/** Shows the screen's loading dialog while [show], else hides it. */
fun showLoading(activity: BaseActivity, show: Boolean) {
    if (show) activity.showLoading() else activity.hideLoading()
}
