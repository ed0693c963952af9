/*
 * Logs out. When offline it stops early. Otherwise it resets tracking, posts a sticky session
 * event, logs out of the home SDK, reinitializes the shared mall SDK, clears the user, mall
 * profile and inbox data, then wipes WebView cookies.
 */
package com.zenreno.smart.refactor.ui.personal

import android.webkit.CookieManager
import callback.LogoutCallback
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.ResourceText
import com.zenreno.smart.sdk.SdkClient
import com.zenreno.smart.sdk.mall.MallSdk
import com.zenreno.smart.sdk.track.EventTracker
import event.SessionEvent

internal suspend fun PersonalInfoViewModel.onLogoutClicked() {
    // When offline, logout only shows a network error and leaves every session and repository
    // untouched.
    if (!networkHelper.isConnected) {
        sendEvent(ShowMessage(ResourceText(R.string.network_error)))
        return
    }
    EventTracker.reset()
    SdkClient.getInstance().postSticky(SessionEvent(0))
    RRHomeSdk.getUserManager().logout(LogoutCallback())
    // Lazily create the shared mall instance before initializing it
    val mallSdk = MallSdk.instance ?: synchronized(MallSdk::class.java) {
        MallSdk.instance ?: MallSdk()
    }
    // Stores the instance back so that later callers reuse this same object before init runs.
    MallSdk.instance = mallSdk
    mallSdk.init()
    userInfoRepository.clearUserInfo()
    mallProfileRepository.clearLocal()
    mallProfileRepository.clearRemote()
    inboxRepository.clear()
    // 將webView的cookie清掉
    try {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    } catch (ignored: Exception) {
    }
}
