@file:JvmName("ClickActionExtensions")

package com.zenreno.smart.refactor.extensions

import android.view.View

// Kotlin call forms of BridgeExtensions.setClickAction: clicks within 300 ms of the last one are dropped.

fun View.setClickAction(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

@JvmName("setClickActionOn")
fun setClickAction(view: View, action: (View) -> Unit) = BridgeExtensions.setClickAction(view, action)
