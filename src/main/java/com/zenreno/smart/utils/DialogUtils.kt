package com.zenreno.smart.utils

import android.content.Context
import android.content.DialogInterface

/** The app's loading dialog (AppUiUtils'), as the picture preview shows and hides it. */
object DialogUtils {
    // AppUiUtils keeps only a weak reference to the dialog's cancel listener: it is held here while the dialog shows.
    private var cancelListener: DialogInterface.OnCancelListener? = null

    /** Shows the loading dialog over [context] ([message] unused: the loading dialog has none); back cancels it, and [onCancel] runs. */
    @JvmStatic
    fun show(context: Context, message: String?, onCancel: () -> Unit) {
        val listener = DialogInterface.OnCancelListener { onCancel() }
        cancelListener = listener
        AppUiUtils.showLoadingDialog(context, listener)
    }

    @JvmStatic
    fun hideLoading() {
        AppUiUtils.dismissDialog()
        cancelListener = null
    }
}
