/*
 * Returns three drawable ids (background, title, banner): the cn set when the session user's
 * region equals "cn" ignoring case, otherwise the default set, which a null user or region also
 * yields.
 */
package com.zenreno.smart.fragment

import app.network.UserSession as UserHolder
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.R

internal object ZeroAdapterResources : Function0<IntArray> {
    override fun invoke(): IntArray {
        return if ((DeviceManager.getUser() as UserHolder).getUser()?.region.equals("cn", ignoreCase = true)) {
            intArrayOf(R.drawable.zero_banner_cn_background, R.drawable.zero_banner_cn_title, R.drawable.zero_banner_cn_banner)
        } else {
            intArrayOf(R.drawable.zero_banner_background, R.drawable.zero_banner_title, R.drawable.zero_banner_banner)
        }
    }
}
