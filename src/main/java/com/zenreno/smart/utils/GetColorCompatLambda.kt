/*
 * Deferred call that resolves a color resource against the stored context each time it is invoked.
 */
package com.zenreno.smart.utils

import android.content.Context

import androidx.core.content.ContextCompat

internal class GetColorCompatLambda(
    private val context: Context,
    private val colorRes: Int
) : () -> Int? {

    override fun invoke(): Int? {
        return ContextCompat.getColor(context, colorRes)
    }
}
