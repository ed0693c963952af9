@file:JvmName("LoginResponseExtensions")

package com.zenreno.smart.refactor.extensions

import android.view.View

/** BridgeExtensions.setClickAction as the other versions' views call it: clicks within 300 ms of the last one are dropped. */
fun View.setOnClickAction(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)
