/*
 * Deferred call that resolves a color-state-list resource through ContextCompat against the stored
 * context each time it is invoked.
 */
package com.zenreno.smart.utils

import android.content.Context
import android.content.res.ColorStateList

import androidx.core.content.ContextCompat

internal class GetColorStateListCompatLambda(
    private val context: Context,
    private val colorStateListRes: Int
) : () -> ColorStateList? {

    override fun invoke(): ColorStateList? {
        return ContextCompat.getColorStateList(context, colorStateListRes)
    }
}
