/*
 * Builds and shows confirmation AlertDialogs with OK and Cancel buttons and returns the shown
 * dialog; Cancel has no listener and just dismisses.
 */
package com.zenreno.internal.common.util

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Confirmation dialogs of the pairing screens: OK and Cancel, where OK goes to the listener. */
object DialogUtils {
    /**
     * message is plain text, and this overload sets no title.
     */
    @JvmStatic
    fun showConfirmDialog(context: Context, message: String, onConfirm: DialogInterface.OnClickListener): AlertDialog =
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, onConfirm)
            .setNegativeButton(android.R.string.cancel, null)
            .show()

    /**
     * Same as above, but title and message are string resource ids.
     */
    @JvmStatic
    fun showConfirmDialog(context: Context, title: Int, message: Int, onConfirm: DialogInterface.OnClickListener): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, onConfirm)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
}
