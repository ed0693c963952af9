/*
 * Handles a small-card request result. The small-card adapter is redrawn on success and on
 * failure, and a failure first shows the request_error toast.
 */
package com.zenreno.smart.fragment

import com.zenreno.smart.R

internal class SmallClickResultLambda(private val fragment: DevicesFragment) : Function1<Result<Any?>, Unit> {
    override fun invoke(result: Result<Any?>) {
        if (result.isSuccess) {
            fragment.smallCardAdapter.notifyDataSetChanged()
        } else {
            fragment.showToast(R.string.request_error)
            fragment.smallCardAdapter.notifyDataSetChanged()
        }
    }
}
