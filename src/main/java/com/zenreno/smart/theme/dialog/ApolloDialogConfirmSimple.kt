/*
 * Shows a one-button confirmation dialog whose title, content and button label come from fragment
 * arguments. The button runs the caller-assigned confirmAction, then dismisses. The title view is
 * hidden when no title is given.
 */
package com.zenreno.smart.theme.dialog

import com.zenreno.smart.R
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import basedialog.BaseDialogFragment
import com.zenreno.smart.refactor.extensions.setOnClick
import com.zenreno.smart.widget.AccessibilityTextButton
import listener.UnbindDialogListener

class ApolloDialogConfirmSimple : BaseDialogFragment(R.layout.layout_dialog_confirm_simple) {
    /**
     * A missing title becomes empty, which later hides the title view.
     */
    private val title by lazy { requireArguments().getString("title") ?: "" }
    private val content by lazy { requireArguments().getString("content") ?: "" }
    private val confirmBtnTextRes by lazy { requireArguments().getInt("btnStringRes") }
    /**
     * This is assigned directly on the instance rather than passed through the arguments, and may
     * stay null.
     */
    var confirmAction: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = view.findViewById<ConstraintLayout>(R.id.cl_root)
        // Error for a required child view that is absent from the layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val confirmBtn = root.findViewById<AccessibilityTextButton>(R.id.confirm_btn)
            ?: throw missingView(R.id.confirm_btn)
        val contentTv = root.findViewById<TextView>(R.id.tv_content) ?: throw missingView(R.id.tv_content)
        val titleTv = root.findViewById<TextView>(R.id.tv_title) ?: throw missingView(R.id.tv_title)
        titleTv.text = title
        titleTv.isVisible = title.isNotEmpty()
        contentTv.text = content
        // The listener is posted to the view's message queue, so it runs after the current UI pass
        // rather than immediately.
        contentTv.post(UnbindDialogListener(contentTv, 21))
        confirmBtn.setText(confirmBtnTextRes)
        // The callback runs before dismiss, while the fragment is still attached.
        confirmBtn.setOnClick {
            confirmAction?.invoke()
            dismiss()
        }
    }
}
