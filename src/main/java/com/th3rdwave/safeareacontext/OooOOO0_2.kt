package com.th3rdwave.safeareacontext

import android.content.Context
import android.net.Uri
import com.zenreno.smart.utils.AppUiUtils
import java.io.InputStream
import java.io.OutputStream

/**
 * Stream helpers (the stdlib's readBytes and copyTo) and the mall page address builder.
 */
object OooOOO0_2 {

    /** Every remaining byte of [input]; the stream is left open. */
    @JvmStatic
    fun OooOo(input: InputStream): ByteArray = input.readBytes()

    /** Copies [input] to [output] and returns the number of bytes copied; neither stream is closed. */
    @JvmStatic
    fun OooO0o(input: InputStream, output: OutputStream): Long = input.copyTo(output)

    /**
     * The address a mall page is loaded from: [url] with the app's colour mode ("dark" or "light")
     * as the colorMode query parameter, so the page opens in the app's theme.
     */
    @JvmStatic
    fun OooOoo(context: Context, url: String): String {
        val colorMode = if (AppUiUtils.isNightModeContext(context)) "dark" else "light"
        return Uri.parse(url).buildUpon().appendQueryParameter("colorMode", colorMode).build().toString()
    }
}
