/*
 * Centered dialog that shows a title, a text with tappable links and two buttons, all set from
 * fragment arguments. onStart applies the cancelable argument before the dialog is shown.
 * onViewCreated then finds the four required views, fills them and wires the buttons. Each button
 * first calls its caller-set action with the dialog's context and then dismisses.
 */
package com.zenreno.smart.theme.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.widget.AccessibilityTextButton
import app.ui.common.CenteredDialogFragment

class AgreementDialog : CenteredDialogFragment(R.layout.wq_common_agreement_dialog) {

    /**
     * Each lazy reads requireArguments() on first use, which throws IllegalStateException if the
     * fragment was created without arguments.
     */
    private val titleResId by lazy { requireArguments().getInt("title_res_id") }
    private val linkText by lazy { requireArguments().getCharSequence("message_text") }
    /**
     * The label ids default to 0 when absent, and getString(0) throws Resources.NotFoundException,
     * so callers must pass both ids and the title id.
     */
    private val cancelTextResId by lazy { requireArguments().getInt("cancel_text_res_id", 0) }
    private val confirmTextResId by lazy { requireArguments().getInt("confirm_text_res_id", 0) }
    private val cancelable by lazy { requireArguments().getBoolean("cancelable", false) }

    /**
     * Set by the caller after creating the dialog; left null, the button only dismisses.
     */
    var confirmAction: DialogContextAction? = null
    var dismissAction: DialogContextAction? = null

    /**
     * The flags are set before super.onStart(), where DialogFragment shows the dialog; with
     * cancelable false, neither back nor an outside tap closes it.
     */
    override fun onStart() {
        dialog?.let { dlg ->
            dlg.setCancelable(cancelable)
            dlg.setCanceledOnTouchOutside(cancelable)
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = view.findViewById<View>(R.id.root)
        // missingId follows each lookup in turn, so a failed lookup makes the message below name
        // the first view that was not found.
        var missingId = R.id.btn_left

        val btnLeft = androidx.viewbinding.ViewBindings.findChildViewById<AccessibilityTextButton>(root, R.id.btn_left)
        if (btnLeft != null) {
            missingId = R.id.btn_right
            val btnRight = androidx.viewbinding.ViewBindings.findChildViewById<AccessibilityTextButton>(root, R.id.btn_right)
            if (btnRight != null) {
                root as ConstraintLayout
                missingId = R.id.tv_link
                val tvLink = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(root, R.id.tv_link)
                if (tvLink != null) {
                    missingId = R.id.tv_title
                    val tvTitle = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(root, R.id.tv_title)
                    if (tvTitle != null) {
                        tvTitle.text = requireContext().getString(titleResId)
                        tvLink.text = linkText
                        // LinkMovementMethod is needed for taps on link spans inside linkText to
                        // be handled.
                        tvLink.movementMethod = LinkMovementMethod.getInstance()

                        btnRight.text = requireContext().getString(confirmTextResId)
                        btnLeft.text = requireContext().getString(cancelTextResId)


                        btnLeft.setClickAction {
                           dismissAction?.invoke(requireContext())
                           dismiss()
                        }
                        btnRight.setClickAction {
                         confirmAction?.invoke(requireContext())
                         dismiss()
                        }
                        return
                    }
                }
            }
        }
        // a view that the layout must contain is missing
        okio.OooO00o_2.OooOO0("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
}
