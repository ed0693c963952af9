package com.zenreno.smart.fragment

import account.UserHolder
import com.zenreno.smart.R

internal object ZeroAdapterResources : Function0<IntArray> {
    override fun invoke(): IntArray {
        // A null user or region makes equals return false, so the non-cn set is used.
        return if (UserHolder.getInstance().user?.region.equals("cn", ignoreCase = true)) {
            // Order matters: background, title, banner. Both branches must keep the same order and
            // size.
            intArrayOf(R.drawable.zero_banner_cn_background, R.drawable.zero_banner_cn_title, R.drawable.zero_banner_cn_banner)
        } else {
            intArrayOf(R.drawable.zero_banner_background, R.drawable.zero_banner_title, R.drawable.zero_banner_banner)
        }
    }
}
