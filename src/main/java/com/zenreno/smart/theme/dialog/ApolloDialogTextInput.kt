/*
 * Shows a centred text-input dialog whose title, starting text, length limit and confirm callback
 * all come from its arguments bundle, each read lazily on first use. onViewCreated styles the
 * window, binds the layout, fills the views and wires the two buttons. Cancel only dismisses,
 * while OK dismisses and then passes the typed text to the callback.
 */
package com.zenreno.smart.theme.dialog

import com.zenreno.smart.R
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenreno.smart.refactor.extensions.setOnClick
import databinding.ApolloDialogTextInputBinding
import inputfilter.LengthLimitFilter
import inputfilter.SpecialCharInputFilter

/**
 *TextInput Dialog
 */
class ApolloDialogTextInput : ApolloDialogCenter() {

    companion object {
        // default int flag
        const val DEFAULT_FLAG = 0
    }

    // Binding for the dialog
    private lateinit var binding: ApolloDialogTextInputBinding

    // Lazy properties for title, content, maxLength, and positiveAct
    private val title: String by lazy {
        requireArguments().getString("title") ?: ""
    }
    private val content: String by lazy {
        requireArguments().getString("content") ?: ""
    }
    private val maxLength: Int by lazy {
        requireArguments().getInt("maxLength", DEFAULT_FLAG)
    }
    /**
     * The bundle value is cast to the callback type. If the key is absent or holds something else,
     * a no-op lambda is used, so OK just closes the dialog.
     */
    private val positiveAct: (context: Context, input: String) -> Unit by lazy {
        requireArguments().getSerializable("positive")
                as? ((context: Context, input: String) -> Unit) ?: { _, _ -> }
    }

    /**
     * Called immediately after `onCreateView` has returned, but before any saved state has been
     * restored in to the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(dialog?.window) {
            this?.setGravity(Gravity.CENTER)
            this?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT)
            this?.setBackgroundDrawableResource(android.R.color.transparent)
            this?.setDimAmount(0.4f)
        }
        binding = ApolloDialogTextInputBinding.bind(view)

        binding.apply {
            btnCancel.setOnClick { dismiss() }
            btnOk.setOnClick {
                this@ApolloDialogTextInput.dismiss()
                positiveAct(requireContext(), binding.etInput.text.toString())
            }
            tvTitle.text = title
            // The starting content is put in before the block below attaches any filters.
            etInput.setText(content)

            // Filters are attached only for a positive limit. With no "maxLength" argument the
            // value is 0 and the field gets neither filter, while a limit of, say, 20 attaches
            // both, and the length filter's callbacks show or hide tvTip.
            if (maxLength > DEFAULT_FLAG) {
                etInput.setInputFilters(arrayOf<InputFilter>(
                    SpecialCharInputFilter(),
                    LengthLimitFilter(limit = maxLength,
                                      onInputExceed = {
                                          tvTip.visibility = View.VISIBLE
                                      },
                                      onInputNormal = {
                                          tvTip.visibility = View.GONE
                                      })
                ))
            }
        }
    }
}
