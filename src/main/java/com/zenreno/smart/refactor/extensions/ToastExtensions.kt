package com.zenreno.smart.refactor.extensions

import android.content.Context
import androidx.annotation.StringRes

/** A short message from a tip (a string resource or a text). */
fun Context.showToast(tips: Tips) = WindowExtensionsKt.showTips(this, tips)

/** A short message from a string resource. */
fun Context.showToast(@StringRes message: Int) = showToast(StringResource(message))
