@file:JvmName("ClickActionExtensions")

package com.zenreno.smart.refactor.extensions

import android.view.View

// Kotlin call forms of BridgeExtensions.setClickAction: clicks within 300 ms of the last one are dropped.

fun View.setClickAction(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

@JvmName("setClickActionOn")
fun setClickAction(view: View, action: (View) -> Unit) = BridgeExtensions.setClickAction(view, action)

fun View.setClickListener(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

fun View.onClick(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

fun View.setOnSingleClickListener(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

fun View.click(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

fun View.onThrottleClick(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

fun View.debounceClicks(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

fun View.onSingleClick(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

fun View.onConfirmClick(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

fun View.clickWithDebounce(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

fun View.setOnClick(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

fun View.setOnClickAction(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

fun View.setOnSafeClick(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)
fun View.bindClick(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

fun View.clicks(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

fun View.clickableOnce(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

/** Goes on to the next page of the fragment's navigation graph; a failed navigation is logged. */
fun androidx.fragment.app.Fragment.navigateWith(directions: androidx.navigation.NavDirections) {
    try {
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(directions)
    } catch (e: Throwable) {
        app.logging.Logger.e("NavigationExtensions", "navigation fail", e)
    }
}

/** Shows a screen's message as a toast. */
fun android.app.Activity.displayMessage(tips: Tips) = WindowExtensionsKt.showTips(this, tips)

/** As [navigateWith]: a page's request to go on to the next page. */
fun androidx.fragment.app.Fragment.dispatch(directions: androidx.navigation.NavDirections) = navigateWith(directions)

fun androidx.fragment.app.Fragment.navigate(directions: androidx.navigation.NavDirections) = navigateWith(directions)

// The same throttled click under the names the other versions' dialogs call it by.
fun View.setOnClickListenerV(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

fun View.setSafeClick(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

/** For the decompiled Java handlers (raw Function1, whose result is not typed Unit). */
@JvmName("setClickActionAny")
fun View.setClickAction(action: (View) -> Any?) = BridgeExtensions.setClickAction(this, action)

fun View.setOnSafeClickListener(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)
