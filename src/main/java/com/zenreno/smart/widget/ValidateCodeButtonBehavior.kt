package com.zenreno.smart.widget

import android.widget.TextView
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setClickListener

/** A "get code" button: it asks for a code when tapped, then counts down until another may be asked for. */
class ValidateCodeButtonBehavior {
    private var button: TextView? = null

    fun bind(view: TextView, action: () -> Unit) {
        button = view
        view.setClickListener { action() }
    }

    fun updateCountdown(seconds: Int) {
        val view = button ?: return
        view.text = if (seconds > 0) view.context.getString(R.string.resend_code_countdown, seconds) else view.context.getString(R.string.get_verification_code)
    }

    fun setEnabled(enabled: Boolean) {
        button?.isEnabled = enabled
    }
}
