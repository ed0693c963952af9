package com.zenreno.smart.utils

/** Checks of what a user types as an account name. */
object ValidateUtils {
    private val EMAIL = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")

    @JvmStatic
    fun isValidEmail(text: String) = EMAIL.matches(text.trim())

    /** A phone number without its dialing code: digits only, as long as numbers are (5 to 15). */
    @JvmStatic
    fun isValidPhone(text: String) = text.length in 5..15 && text.all { it.isDigit() }
}
