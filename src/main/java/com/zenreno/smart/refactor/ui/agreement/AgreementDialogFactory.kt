package com.zenreno.smart.refactor.ui.agreement

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.core.os.bundleOf
import com.zenreno.smart.theme.dialog.ChoiceDialog

/**
 * The agreement gate of the account pages: the user agreement and privacy choices of a region, to accept or decline.
 * [onResult] gets -2 when the user declines, 0 when they accept.
 */
object AgreementDialogFactory {
    fun showAgreementDialog(activity: FragmentActivity, title: Int, content: Int, dialingCode: String, domainCode: String, onResult: (Int) -> Unit): DialogFragment =
        ChoiceDialog().apply {
            arguments = bundleOf("title" to title, "content" to activity.getString(content), "agree_required" to true)
            onConfirm = { onResult(-2) }
            onCancelled = { onResult(0) }
            show(activity.supportFragmentManager, "agreement_update_dialog")
        }
}
