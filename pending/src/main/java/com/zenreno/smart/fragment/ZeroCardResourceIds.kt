/*
 * Returns the three zero-card drawable ids: the cn set when the signed-in user's region is "cn",
 * otherwise the default set.
 */
package com.zenreno.smart.fragment

import com.zenreno.smart.R

import device.EventBusHolder
import session.UserSession

class ZeroCardResourceIds : Function0<IntArray> {

    override fun invoke(): IntArray {
        EventBusHolder.eventBus
        val currentUser = UserSession.getInstance().user
        // The comparison ignores case, so "CN" also matches. A null user or a null region makes
        // equals false, which picks the default set.
        return if (currentUser?.region.equals("cn", true)) {
            intArrayOf(R.drawable.ic_zero_card_cn_1, R.drawable.ic_zero_card_cn_2, R.drawable.ic_zero_card_cn_3)
        } else {
            intArrayOf(R.drawable.ic_zero_card_1, R.drawable.ic_zero_card_2, R.drawable.ic_zero_card_3)
        }
    }

    /**
     * A single shared instance that callers can reach from Java as a static field.
     */
    companion object {
        @JvmField
        val INSTANCE = ZeroCardResourceIds()
    }
}
