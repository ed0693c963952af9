package com.zenreno.smart.widget

import android.widget.TextView
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setClickListener
import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState
import com.zenreno.smart.refactor.usecase.CountDownEvent

/**
 * The "get code" button beside an account field: it asks for a code when tapped, and may be tapped only while the
 * field holds a valid account name and no countdown runs after a code was sent.
 */
class AccountInputView {
    private var button: TextView? = null
    private var legal = false
    private var seconds = 0

    fun bind(view: TextView, action: () -> Unit) {
        button = view
        view.setClickListener { action() }
        refresh()
    }

    /** A code was sent ([CountDownEvent]: seconds left before another may be asked for), or the button is idle. */
    fun setState(state: ValidateBtnState) {
        seconds = (state as? CountDownEvent)?.seconds ?: 0
        refresh()
    }

    fun isUserNameLegal(legal: Boolean) {
        this.legal = legal
        refresh()
    }

    private fun refresh() {
        val view = button ?: return
        view.isEnabled = legal && seconds == 0
        view.text = if (seconds > 0) view.context.getString(R.string.resend_code_countdown, seconds) else view.context.getString(R.string.get_verification_code)
    }
}
