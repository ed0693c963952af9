/*
 * Serializable callback given a Context, usable as a lambda.
 */
package com.zenreno.smart.theme.dialog

import android.content.Context
import java.io.Serializable

fun interface DialogContextAction : Serializable {
    fun invoke(context: Context)
}
