/*
 * Shares a received string as text through ShareHelper, and does nothing when the string is null
 * or empty.
 */
package com.zenreno.smart.activity

import kotlin.jvm.internal.Lambda

internal class ShareTextCallback(private val activity: ActualBrowserVideoActivity) : Lambda<Unit>(1), (String?) ->
    Unit {
    override fun invoke(str: String?) {
        if (str != null && str.length != 0) {
            ShareHelper.showText(activity, str)
        }
    }
}
