package com.zenreno.smart.widget

import android.view.View
import com.zenreno.smart.refactor.extensions.clickWithDebounce

/** The send-code button of a code field: a click asks for a code to be sent. */
class SendCodeHelper {
    fun bind(button: View, send: () -> Unit) = button.clickWithDebounce { send() }
}
