/*
 * Shows a two-button notice whose title, message and button labels all come from the fragment
 * arguments: the title and labels as string resource IDs and the message as a CharSequence. Either
 * button only dismisses the dialog, and no result is reported. The cancelable flag from the
 * arguments is applied in onStart.
 */
package com.zenreno.smart.theme.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import basedialog.BaseDialogFragment
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setOnClickAction
import databinding.DialogAgreementUpdateBinding

@SuppressLint("SetTextI18n")
class ApolloDialogAgreementUpdate : BaseDialogFragment(R.layout.dialog_agreement_update) {
    companion object {
        const val INITIAL_RESULT = 0
    }

    private val title: Int by lazy {
        // A missing int key reads as 0, and resources.getString(0) throws, so title, positive and
        // negative must all be supplied.
        requireArguments().getInt("title")
    }

    private val content: CharSequence by lazy {
        // Kept as a CharSequence so spans such as links survive, and LinkMovementMethod below
        // makes them tappable.
        requireArguments().getCharSequence("content") ?: ""
    }

    private val positive: Int by lazy {
        requireArguments().getInt("positive")
    }

    private val negative: Int by lazy {
        requireArguments().getInt("negative")
    }

    private val couldCancel: Boolean by lazy {
        requireArguments().getBoolean("cancelable")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(DialogAgreementUpdateBinding.bind(view.findViewById(R.id.root_layout))) {
            // Qualified because inside the binding scope, title names the view.
            title.text = resources.getString(this@ApolloDialogAgreementUpdate.title)
            message.text = content
            message.movementMethod = LinkMovementMethod.getInstance()
            agree.text = resources.getString(positive)
            disagree.text = resources.getString(negative)

            disagree.setOnClickAction {
                dismiss()
            }

            agree.setOnClickAction {
                dismiss()
            }
        }
    }

    override fun onStart() {
        dialog?.apply {
            setCancelable(couldCancel)
            setCanceledOnTouchOutside(couldCancel)
        }
        super.onStart()
    }
}
