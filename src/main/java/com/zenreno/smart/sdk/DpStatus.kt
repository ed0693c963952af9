package com.zenreno.smart.sdk

/** One data point of a device as the older device page keeps it: its number and its current plain value. */
class DpStatus(var dpId: Int, var value: Any?) {
    val dp: Int get() = dpId
}
