/*
 * Builds an alert that shows the string passed under the "message" argument, with an OK button
 * given a FinishActivityOnClickListener that holds this dialog.
 */
package com.zenreno.smart.projector.camera2basic

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class ErrorDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        return AlertDialog.Builder(activity)
            .setMessage(arguments?.getString("message"))
            .setPositiveButton(
                android.R.string.ok,
                FinishActivityOnClickListener(this)
            )
            .create()
    }
}
