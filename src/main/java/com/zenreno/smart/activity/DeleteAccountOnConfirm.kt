package com.zenreno.smart.activity

import android.content.Context
import java.io.Serializable

/**
 * Serializable so it can be placed in the confirm dialog's arguments; the activity is not
 * serialized, so the Context passed in is used when it is that activity.
 */
internal class DeleteAccountOnConfirm(
    @Transient private val activity: CancelAccountConfirmActivity,
    private val password: String?
) : (Context) -> Unit, Serializable {
    override fun invoke(context: Context) {
        CancelAccountConfirmActivity.deleteAccount(context as? CancelAccountConfirmActivity ?: activity, password)
    }
}
