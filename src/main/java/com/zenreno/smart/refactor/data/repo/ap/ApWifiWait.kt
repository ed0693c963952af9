package com.zenreno.smart.refactor.data.repo.ap

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.logging.Logger2
import com.zenreno.sdk.util.retryUntil
import com.zenreno.smart.refactor.data.di.UseCaseHolder
import com.zenreno.smart.utils.NetworkUtil
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Runs the check that fits this Android version: from API 31 the SSID is read without asking
 * ConnectivityManager first.
 */
internal suspend fun awaitWifiVerification(
    verificationAPI431: suspend () -> WifiNetworkVerificationResult,
    verificationBelow431: suspend () -> WifiNetworkVerificationResult,
): WifiNetworkVerificationResult =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) verificationAPI431() else verificationBelow431()

/**
 * Waits until the phone reports ssid as its current Wi-Fi. A timeout gives success false with no
 * reason, so the caller's own reason applies.
 */
internal suspend fun waitWifiNetwork(
    context: Context,
    ssid: String,
    timeout: Duration,
    useCase: UseCaseHolder,
    tag: String,
): WifiNetworkVerificationResult {
    val result = pollAP(context, ssid, timeout, useCase)
    Logger2.d(tag, "wait $ssid result: $result")
    return result ?: WifiNetworkVerificationResult(false, null)
}

/**
 * As above, but a match also needs ConnectivityManager to report a Wi-Fi network.
 */
internal suspend fun waitWifiNetwork(
    context: Context,
    connectivity: ConnectivityManager,
    ssid: String,
    timeout: Duration,
    useCase: UseCaseHolder,
    tag: String,
): WifiNetworkVerificationResult {
    val matched = retryUntil(
        timeout = timeout,
        delayDuration = 1000.milliseconds,
        block = {
            val onWifi = connectivity.allNetworks.any {
                connectivity.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            }
            onWifi && NetworkUtil.getWifiSsid(context) == ssid
        },
        condition = { it },
    )
    Logger2.d(tag, "wait $ssid on wifi result: $matched")
    return WifiNetworkVerificationResult(matched == true, null)
}
