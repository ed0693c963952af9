/*
 * Shows the second, bottom-anchored step of the NPS flow, where the user types free-text feedback,
 * using the arguments passed on by ApolloDialogNps. The text field is capped by LengthLimitFilter,
 * and the confirm button is enabled only while the field holds text. Confirming publishes the
 * data, with the reason filled in, as a fragment result on parentFragmentManager and then
 * dismisses. Tapping the container dismisses without publishing anything.
 */
package com.zenreno.smart.theme.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.facebook.imagepipeline.request.OooO0O0_2
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setClickAction
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogNpsReasonBinding
import app.text.filter.LengthLimitFilter
import javax.inject.Inject
import app.ui.common.TextViewAdjuster

@AndroidEntryPoint
class ApolloDialogNpsReason : DialogFragment(R.layout.dialog_nps_reason) {

    @Inject
    lateinit var configHolder: OooO0O0_2

    private val dialogData by lazy { requireArguments().getParcelable<DialogNpsData>("nps_data")!! }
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
        DialogNpsReasonBinding.bind(view.findViewById(2131296601)).run {
            //// picture
            Glide.with(this@ApolloDialogNpsReason).load(imageUrl).into(ivCenter)
            //// feedback area
            feedbackOptionTv.addTextChangedListener {
                // A null Editable counts as empty, so the button stays disabled.
                confirmBtn.isEnabled = it?.isNotEmpty() == true
            }

            // Assigning the array replaces any input filters set on the field earlier. The two
            // callbacks let the filter write messageTv's text and the hint's visibility.
            feedbackOptionTv.filters = arrayOf(
                LengthLimitFilter(1024, { messageTv.text = it }, { txtFeedbackHintQuestionMark.visibility = it })
            )

            // The hint starts hidden and only the filter's callback can show it.
            txtFeedbackHintQuestionMark.visibility = View.INVISIBLE

            ///// confirm button
            confirmBtn.isEnabled = false
            confirmBtn.setClickAction {
                clickAction(feedbackOptionTv.text.toString())
            }

            // Dismissing here sets no result, so a listener for "nps_result" receives nothing from
            // this path.
            mainContainer.setClickAction {
                dismiss()
            }

            titleTv.post {
                TextViewAdjuster(titleTv).adjust()
            }

        }
    }

    /**
     * A listener must be registered on the same FragmentManager under "nps_result" to receive
     * this. The score chosen in the first dialog is kept in the copy.
     */
    private fun clickAction(feedback: String) {
        parentFragmentManager.setFragmentResult(
            "nps_result",
            bundleOf("nps_data" to dialogData.copy(reason = feedback))
        )
        dismiss()
    }
}
