/*
 * Shows a bottom-anchored NPS dialog that asks the user to pick a score, using a DialogNpsData, a
 * format argument and an image URL read lazily from its arguments. onViewCreated fills the title
 * by substituting placeholders, loads the image with Glide and shows scores through
 * NumberListAdapter in an 11-column grid. Picking a score enables the confirm button. Confirming,
 * or tapping the container with score -1, hands the same three arguments plus the score to
 * ApolloDialogNpsReason and dismisses this dialog.
 */
package com.zenreno.smart.theme.dialog

import app.adapters.SpacingDecoration
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.facebook.imagepipeline.request.OooO0O0_2
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.utils.AppUiUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogNpsBinding
import javax.inject.Inject
import app.ui.common.TextViewAdjuster

@AndroidEntryPoint
class ApolloDialogNps : DialogFragment(R.layout.dialog_nps) {

    @Inject
    lateinit var configHolder: OooO0O0_2

    /**
     * The `!!` makes a missing "nps_data" argument throw on first access, which happens inside
     * clickAction and not when the dialog opens.
     */
    private val dialogData by lazy { requireArguments().getParcelable<DialogNpsData>("nps_data")!! }
    /**
     * A missing argument becomes "", so the title substitution below still has exactly one value
     * to insert.
     */
    private val formatArg by lazy { requireArguments().getString("format_arg").orEmpty() }
    private val imageUrl by lazy { requireArguments().getString("image_url").orEmpty() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            setDimAmount(0.4f)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // full width at the bottom of the screen
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setDimAmount(0.4f)
        }
        DialogNpsBinding.bind(view.findViewById(2131296601)).run {
            ///title
            val text = getString(R.string.rr_dialog_title_nps_feedback_1v2)
            // args has one element, so only index 0 is valid: "Rate {0#app}" with formatArg "X"
            // gives "Rate X", while "{1}" would throw an index-out-of-bounds exception.
            val args = arrayOf(formatArg)
            // replaces "{n}" placeholders with the matching argument
            val finalText = "\\{(\\d+)(?:#.*?)?\\}".toRegex().replace(text) { matchResult ->
                args[matchResult.groupValues[1].toInt()]
            }
            // The optional "#..." part inside the braces is matched but dropped, so it never
            // reaches the screen.
            titleTv.text = finalText
            ///picture
            Glide.with(this@ApolloDialogNps).load(imageUrl).into(ivCenter)

            ///list
            val mAdapter = NumberListAdapter()
            // confirmBtn is disabled a few lines below, so a selection is the only thing that
            // enables it.
            mAdapter.onSelect = { confirmBtn.isEnabled = true }
            list.adapter = mAdapter
            // 使用自定义的SpacingDecoration
            AppUiUtils.dpToPx(4).let { spacing ->
                val itemDecoration = SpacingDecoration().apply {
                    // Each item gets 4dp spacing horizontally and vertically, laid out as 11
                    // columns.
                    spanCount = 11
                    spaceWidth = spacing
                    spaceHeight = spacing
                }
                list.addItemDecoration(itemDecoration)
            }

            ///confirm button
            confirmBtn.isEnabled = false
            // selectedScore is read when the button is clicked, so it holds the latest selection.
            confirmBtn.setClickAction {
                clickAction(
                    mAdapter.selectedScore
                )
            }

            // Tapping the container still advances to the reason dialog, with
            // DialogNpsData's unset score -1.
            mainContainer.setClickAction {
                clickAction(-1)
            }

            // Posting defers the adjustment until after the text set above is applied and the view
            // has been laid out.
            titleTv.post {
                TextViewAdjuster(titleTv).adjust()
            }

        }
    }

    /**
     * The score replaces only that field in a copy of dialogData, keeping npsId. The next dialog
     * is shown on the same parentFragmentManager before this one is dismissed.
     */
    private fun clickAction(score: Int = 0) {
        ApolloDialogNpsReason().apply {
            arguments = bundleOf(
                "nps_data" to dialogData.copy(score = score),
                "format_arg" to formatArg,
                "image_url" to imageUrl
            )
        }.show(parentFragmentManager, ApolloDialogNpsReason::class.java.simpleName)
        dismiss()
    }
}
