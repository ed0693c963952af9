/*
 * Shows a scrollable text message with a negative and a positive button, reading the text, both
 * button actions and an alignment flag lazily from the fragment arguments the first time the view
 * is set up. Each button runs its action with the current context and then dismisses the dialog.
 */
package com.zenreno.smart.theme.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import basedialog.BaseDialogFragment
import com.zenreno.smart.R
import com.zenreno.smart.databinding.DialogContentConfirmBinding
import com.zenreno.smart.refactor.extensions.onClick

class ApolloDialogContentConfirm : BaseDialogFragment(R.layout.dialog_content_confirm) {

    private val content by lazy {
        requireArguments().getString("content") ?: ""
    }

    /**
     * A missing or wrongly typed "positive_act" argument falls back to an empty lambda, so the
     * positive button can be called directly and still dismisses.
     */
    private val positiveAct by lazy<(Context) -> Unit> {
        (requireArguments().getSerializable("positive_act") as? ((Context) -> Unit)) ?: {}
    }

    /**
     * Unlike the positive action this stays nullable, so the negative button only dismisses when
     * no action was passed.
     */
    private val negativeAct by lazy {
        (requireArguments().getSerializable("negative_act") as? ((Context) -> Unit))
    }

    private val gravityStart by lazy {
        // Bundle.getBoolean returns false for a missing key, so the layout's own text gravity is
        // kept unless the caller sets this flag.
        requireArguments().getBoolean("gravity")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogContentConfirmBinding.bind(view.findViewById<View>(R.id.dialog_root))

        with(binding) {
            tvContent.text = content
            limitScrollHeight(svContent, tvContent)

            if (gravityStart) {
                tvContent.gravity = Gravity.START
            }

            // The action runs before dismiss(), while the fragment is still attached and
            // requireContext() can succeed.
            btNegative.onClick {
                negativeAct?.invoke(requireContext())
                dismiss()
            }
            btPositive.onClick {
                positiveAct(requireContext())
                dismiss()
            }
        }
    }
}
