/*
 * Handles the outcome of a big-card action. On failure it shows the "set failed" toast, and in
 * every case it refreshes the whole big-card adapter.
 */
package com.zenreno.smart.fragment

import com.zenreno.smart.R

class InitBigBItemClickCallback(private val fragment: DevicesFragment) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        if (result.isSuccess) {
            fragment.bigCardAdapter.notifyDataSetChanged()
            return
        }
        fragment.showToast(R.string.str_set_fail)
        fragment.bigCardAdapter.notifyDataSetChanged()
    }
}
