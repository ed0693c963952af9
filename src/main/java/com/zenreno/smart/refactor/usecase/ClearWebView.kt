/*
 * Deletes all WebView web storage and cookies; if either step throws, the exception message is
 * logged instead of propagated.
 */
package com.zenreno.smart.refactor.usecase

import android.webkit.CookieManager
import android.webkit.WebStorage
import com.zenreno.smart.activity.GeneralUtils

/**
 * Clears WebView storage and cookies.
 */
private fun clearWebView() {
    try {
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        // Writes the cookie store to persistent storage so the removal is kept.
        CookieManager.getInstance().flush()
    } catch (t: Exception) {
        GeneralUtils.logMessage("Failed to clear WebView: ", t.message, "LogoutUseCase")
    }
}
