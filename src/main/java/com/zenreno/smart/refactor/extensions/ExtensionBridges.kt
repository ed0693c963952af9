@file:JvmName("ExtensionBridges")

package com.zenreno.smart.refactor.extensions

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.ui.OmniBaseActivity
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse

// Kotlin call forms of the static helpers in WindowExtensionsKt and BridgeExtensions.

fun OmniBaseActivity.setupEdgeToEdge() = WindowExtensionsKt.setupEdgeToEdge(this)

fun OmniBaseActivity.setContentBottomPadding(value: Int) = WindowExtensionsKt.setContentBottomPadding(this, value)

fun Activity.getStatusBarHeightLiveData(): LiveData<Int> = WindowExtensionsKt.getStatusBarHeightLiveData(this)

fun Activity.getStatusBarHeightValue(): Int = WindowExtensionsKt.getStatusBarHeightValue(this)

fun getStatusBarHeight(activity: Activity): Int = WindowExtensionsKt.getStatusBarHeight(activity)

@get:JvmName("statusBarHeightOf")
val Activity.statusBarHeight: Int get() = WindowExtensionsKt.getStatusBarHeight(this)

fun FragmentActivity.getBarInsetsLiveData(): LiveData<Int> = WindowExtensionsKt.getBarInsetsLiveData(this)

fun Activity.getNavigationBarLiveData(): LiveData<RRInsets> = WindowExtensionsKt.getNavigationBarLiveData(this)

fun hasBarInsetsTag(activity: Activity): Boolean = WindowExtensionsKt.hasBarInsetsTag(activity)

fun setLightStatusBar(activity: OmniBaseActivity, light: Boolean) = WindowExtensionsKt.setLightStatusBar(activity, light)

fun setLightNavigationBar(activity: OmniBaseActivity, light: Boolean) =
    WindowExtensionsKt.setLightNavigationBar(activity, light)

fun handleNightModeRecreate(activity: HomeActivity) = WindowExtensionsKt.handleNightModeRecreate(activity)

fun View.setSafeClickListener(listener: View.OnClickListener) = BridgeExtensions.setSafeClickListener(this, listener)

fun View.setOnClickListenerSafe(listener: View.OnClickListener) = BridgeExtensions.setOnClickListenerSafe(this, listener)

fun Throwable.toTips(): Tips = BridgeExtensions.toTips(this)

fun Throwable.getErrorCodeString(): String = BridgeExtensions.getErrorCodeString(this)

val Throwable.errorCode: Int get() = BridgeExtensions.getErrorCode(this)

fun LoginResponse.toRegion(): Region = BridgeExtensions.toRegion(this)

fun formatMaskedId(id: Int): String = BridgeExtensions.formatMaskedId(id)

@JvmName("formatMaskedIdOf")
fun Int.formatMaskedId(): String = BridgeExtensions.formatMaskedId(this)

fun Byte.toHexByte(): String = BridgeExtensions.toHexByte(this)

fun View.setOnSafeClickListener(listener: View.OnClickListener) = BridgeExtensions.setSafeClickListener(this, listener)

/** The height of the bar above a web container's page: the status bar's. */
fun topBarHeight(activity: Activity): Int = getStatusBarHeight(activity)

/** A click that a second tap within the debounce time does not repeat (the recommendation page's switch and button). */
fun View.setOnClickWithDebouncing(action: (View) -> Unit) = BridgeExtensions.setClickAction(this, action)

/** The status bar's height as it changes (the decor view's holder). */
fun statusBarHeights(activity: Activity): Flow<Int> = WindowExtensionsKt.getStatusBarHeightLiveData(activity).asFlow()

/** The navigation bar's height (the bottom inset) as it changes; nothing before the first insets pass. */
fun navigationBarHeights(activity: FragmentActivity): Flow<Int> = WindowExtensionsKt.getBarInsetsLiveData(activity).asFlow()
