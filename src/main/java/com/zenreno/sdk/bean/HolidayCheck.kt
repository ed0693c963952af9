/*
 * A serializable single Boolean flag, which decodes as false when absent from the input.
 */
package com.zenreno.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class HolidayCheck(
    val h: Boolean = false,
)
