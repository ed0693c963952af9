/*
 * Shows a confirmation dialog whose title, body, button labels, button actions and cancelability
 * all come from the fragment's arguments bundle. Each argument is read lazily on first use, so the
 * bundle must be set before the view is created. onViewCreated fills the views and wires each
 * button to run its action with the context and then dismiss. onStart applies the cancel flag to
 * the underlying dialog.
 */
package com.zenreno.smart.theme.dialog

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import basedialog.BaseDialogFragment
import com.zenreno.smart.refactor.extensions.setOnClick
import com.zenreno.smart.theme.R
import com.zenreno.smart.widget.AccessibilityTextButton

class ApolloDialogAgreementConfirm : BaseDialogFragment(R.layout.apollo_dialog_agreement_confirm) {

    //<editor-fold desc="实例参数">
    private val title by lazy { requireArguments().getInt("title") }
    /**
     * Content is a CharSequence, so styled or linked text is kept; missing content becomes empty
     * text.
     */
    private val content by lazy { requireArguments().getCharSequence("content") ?: "" }
    private val positive by lazy { requireArguments().getInt("positive") }
    private val negative by lazy { requireArguments().getInt("negative") }
    /**
     * A missing action, or one of another type, falls back to a no-op, so that button only
     * dismisses the dialog.
     */
    private val positiveAct by lazy { requireArguments().getSerializable("positive_act") as? (Context) -> Unit ?: { context -> } }
    private val negativeAct by lazy { requireArguments().getSerializable("negative_act") as? (Context) -> Unit ?: { context -> } }
    private val couldCancel by lazy { requireArguments().getBoolean("cancelable") }
    //</editor-fold>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = view.findViewById<View>(R.id.root)
        // Looks up a required child of the dialog root, failing with the resource name when absent
        fun <T : View> requireChild(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        val cancelBtn = requireChild<AccessibilityTextButton>(R.id.iv_cancel)
        val confirmBtn = requireChild<AccessibilityTextButton>(R.id.iv_confirm)
        root as ConstraintLayout
        val tvContent = requireChild<TextView>(R.id.tv_content)
        val titleText = requireChild<TextView>(R.id.tv_title)
        titleText.text = requireContext().getString(title)
        tvContent.text = content
        // LinkMovementMethod lets clickable spans in the content respond to taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        confirmBtn.text = requireContext().getString(this.positive)
        cancelBtn.text = requireContext().getString(this.negative)
        cancelBtn.setOnClick {
            negativeAct(requireContext())
            dismiss()
        }
        confirmBtn.setOnClick {
            positiveAct(requireContext())
            dismiss()
        }
    }

    override fun onStart() {
        // The dialog may be null here, so the settings are applied only when it exists; one flag
        // controls both back-press and outside-touch cancelling.
        dialog?.let { dialog ->
            dialog.setCancelable(couldCancel)
            dialog.setCanceledOnTouchOutside(couldCancel)
        }
        super.onStart()
    }

}
