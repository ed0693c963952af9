/*
 * Shows a title and a message from the arguments in a dialog pinned to the top of the window. It
 * spans the full width, has no dim and a transparent background, and closes on a back press or an
 * outside touch. Three child views are looked up in order, and a NullPointerException naming the
 * first missing one is thrown.
 */
package com.zenreno.smart.theme.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.zenreno.smart.R

internal class MessageDialog : DialogFragment(R.layout.dialog_message) {

    /**
     * The cancel flags are set once, when the dialog is created, rather than on each start.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window exists only after the dialog has been created. With a null dialog or window,
        // these settings are skipped.
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setDimAmount(0f)
            it.setGravity(Gravity.TOP)
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val arguments = requireArguments()
        val rootView = view.findViewById<View>(2131296601)
        val layout = rootView as ConstraintLayout
        // Id of the child view that is looked up next; reported if it is missing
        var missingId = 2131296997
        val content = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, 2131296997) as TextView?
        if (content != null) {
            missingId = 2131296998
            // This view is only checked for presence and is not used afterwards.
            if (androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, 2131296998) != null) {
                missingId = 2131296999
                val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, 2131296999) as TextView?
                if (title != null) {
                    // A missing "title" or "content" key gives null, which the TextView shows as
                    // empty text.
                    title.text = arguments.getString("title")
                    content.text = arguments.getString("content")
                    return
                }
            }
        }
        // Reached only after a failed lookup, with missingId naming the first view not found.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }
}
