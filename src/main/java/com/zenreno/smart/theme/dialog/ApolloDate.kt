/*
 * A serializable date triple printed as zero-padded year-month-day digits in the US locale, with
 * the month printed unchanged.
 */
package com.zenreno.smart.theme.dialog

import java.io.Serializable
import java.util.Locale

data class ApolloDate(val year: Int, val month: Int, val dayOfMonth: Int) : Serializable {
    fun formatForServer() = String.format(Locale.US, "%04d-%02d-%02d", year, month, dayOfMonth)

    companion object
}
