package com.zenreno.internal.common.util.store

import com.zenreno.smart.AppContext
import com.zenreno.smart.R

/** The text shown for a failed cloud request's code: the session's end, the network, else the code itself. */
object ErrorMessages {
    @JvmStatic
    fun getMessage(code: Int): String {
        val context = AppContext.getApplication()
        return when (code) {
            2010, 2011 -> context.getString(R.string.feedback_error_session)
            1000, -1 -> context.getString(R.string.network_error)
            else -> context.getString(R.string.feedback_error_code, code)
        }
    }
}

/** The feedback detail's name for [ErrorMessages]. */
object ErrorCodeHelper {
    @JvmStatic
    fun getErrorMessage(code: Int): String = ErrorMessages.getMessage(code)
}
