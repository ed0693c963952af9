package com.zenreno.smart.activity

import com.zenreno.smart.adapter.SectionAdapter
import com.zenreno.smart.sdk.bean.ApiUserQueryInfoVo

/** An account of the share-to-user page's list: a tap offers it to share with, delete takes it off the list. */
class SectionListener(private val activity: SharedDeviceToUserActivity) : SectionAdapter.UserListener {
    override fun onUser(user: ApiUserQueryInfoVo) = activity.showUserInfo(user)

    override fun onDelete(user: ApiUserQueryInfoVo) = activity.showToast(user.rruid)
}
