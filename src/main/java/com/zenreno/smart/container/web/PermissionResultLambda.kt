/*
 * Receives a permission result string: a null or empty string shows a no-permission toast,
 * otherwise the string goes to ResultHandler with the activity.
 */
package com.zenreno.smart.container.web

import androidx.fragment.app.FragmentActivity
import com.zenreno.smart.R
import com.zenreno.smart.activity.ResultHandler
import com.zenreno.smart.utils.ToastUtil as ToastUtils

internal class PermissionResultLambda(
    private val act: FragmentActivity,
    private val fragment: WebContainerFragment
) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        if (it.isNullOrEmpty()) {
            ToastUtils.show(fragment.context, R.string.failed_due_to_no_permisson)
        } else {
            ResultHandler.handleResult<Any?>(act, it)
        }
    }
}
