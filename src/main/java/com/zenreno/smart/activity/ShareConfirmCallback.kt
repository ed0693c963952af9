package com.zenreno.smart.activity

import android.content.DialogInterface

/** The share page's confirmation: once the user confirms, the device is offered to the account. */
class ShareConfirmCallback(private val activity: ShareActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which != DialogInterface.BUTTON_POSITIVE) return
        activity.mPresenter.share(activity.mDevice.duid.orEmpty(), activity.mTargetUser.rriotUuid.orEmpty())
    }
}
