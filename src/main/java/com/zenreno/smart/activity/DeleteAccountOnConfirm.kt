package com.zenreno.smart.activity

import android.content.Context
import java.io.Serializable

/**
 * Serializable so it can be placed in the confirm dialog's arguments; the Context passed in is
 * ignored.
 */
internal class DeleteAccountOnConfirm(
    private val activity: CancelAccountConfirmActivity,
    private val password: String?
) : (Context) -> Unit, Serializable {
    override fun invoke(context: Context) {
        CancelAccountConfirmActivity.deleteAccount(activity, password)
    }
}
