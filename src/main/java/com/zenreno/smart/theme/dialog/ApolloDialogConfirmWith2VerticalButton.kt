/*
 * Shows a confirmation dialog with two vertically stacked buttons. Title, content, both button
 * labels, both callbacks and a content-alignment flag are all read lazily from fragment arguments.
 * Each button runs its callback with the context and then dismisses. Required child views are
 * looked up under cl_root, and the first missing one throws a NullPointerException naming its
 * resource.
 */
package com.zenreno.smart.theme.dialog

import com.zenreno.smart.R
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import basedialog.BaseDialogFragment
import com.zenreno.smart.refactor.extensions.setOnClick
import com.zenreno.smart.widget.AccessibilityTextButton

class ApolloDialogConfirmWith2VerticalButton :
    BaseDialogFragment(R.layout.layout_dialog_confirm_with_2_vertical_button_zh) {
    private val content by lazy { requireArguments().getString("content") ?: "" }
    private val title by lazy { requireArguments().getString("title") ?: "" }
    private val positiveText by lazy { requireArguments().getString("positive_text") ?: "" }
    private val negativeText by lazy { requireArguments().getString("negative_text") ?: "" }
    /**
     * Callbacks are stored as Serializable arguments; an absent or mistyped entry falls back to a
     * no-op, so a click still dismisses.
     */
    private val positiveAct by lazy {
        requireArguments().getSerializable("positive") as? ((Context) -> Unit) ?: ({ })
    }
    private val negativeAct by lazy {
        requireArguments().getSerializable("negative") as? ((Context) -> Unit) ?: ({ })
    }
    /**
     * An absent "gravity" flag reads as false, which keeps the content gravity defined in the
     * layout.
     */
    private val gravityStart by lazy { requireArguments().getBoolean("gravity") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = view.findViewById<ConstraintLayout>(R.id.cl_root)
        // Error for a required child view that is absent from the layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val negativeBtnTextView = root.findViewById<AccessibilityTextButton>(R.id.negative_btn)
            ?: throw missingView(R.id.negative_btn)
        // The positive action is bound to confirm_btn, and the negative action to negative_btn.
        val positiveBtnTextView = root.findViewById<AccessibilityTextButton>(R.id.confirm_btn)
            ?: throw missingView(R.id.confirm_btn)
        val scrollView = root.findViewById<ScrollView>(R.id.scroll_content)
            ?: throw missingView(R.id.scroll_content)
        val contentTv = root.findViewById<TextView>(R.id.tv_content) ?: throw missingView(R.id.tv_content)
        val titleTv = root.findViewById<TextView>(R.id.tv_title) ?: throw missingView(R.id.tv_title)

        // An empty title hides its view, so the content sits without a blank title row.
        titleTv.isVisible = title.isNotEmpty()
        titleTv.text = title
        contentTv.text = content
        positiveBtnTextView.text = positiveText
        negativeBtnTextView.text = negativeText
        // This is called after contentTv receives its text, so the adjustment works on the final
        // content.
        adjustScrollContent(scrollView, contentTv)
        // Only START is applied here; when the flag is false, nothing is reset, and the layout's
        // gravity stays in effect.
        if (gravityStart) {
            contentTv.gravity = Gravity.START
        }
        // The callback runs before dismiss, so requireContext is still valid inside it.
        negativeBtnTextView.setOnClick {
            negativeAct(requireContext())
            dismiss()
        }
        positiveBtnTextView.setOnClick {
            positiveAct(requireContext())
            dismiss()
        }
    }
}
