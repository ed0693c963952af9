package com.zenreno.smart.refactor.extensions

import android.app.Activity

/** Receiver form of hasBarInsetsTag(activity), as the RN dark-mode module calls it. */
fun Activity.hasBarInsetsTag(): Boolean = WindowExtensionsKt.hasBarInsetsTag(this)
