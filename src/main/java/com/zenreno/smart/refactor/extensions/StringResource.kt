@file:JvmName("StringResources")

package com.zenreno.smart.refactor.extensions

import androidx.annotation.StringRes

/** A tip shown from a string resource, formatted with [formatArgs]. */
fun StringResource(@StringRes resId: Int, vararg formatArgs: Any): StringResTips = StringResTips(resId, *formatArgs)

/** A tip from a string resource, as the screens' events carry it. */
typealias StringResource = Tips
