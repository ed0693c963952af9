package com.th3rdwave.safeareacontext

import android.content.Context
import android.net.Uri
import com.zenreno.smart.utils.AppUiUtils

/** The mall page address builder. */
object MallPageUrl {

    /**
     * The address a mall page is loaded from: [url] with the app's colour mode ("dark" or "light")
     * as the colorMode query parameter, so the page opens in the app's theme.
     */
    @JvmStatic
    fun withColorMode(context: Context, url: String): String {
        val colorMode = if (AppUiUtils.isNightModeContext(context)) "dark" else "light"
        return Uri.parse(url).buildUpon().appendQueryParameter("colorMode", colorMode).build().toString()
    }
}
