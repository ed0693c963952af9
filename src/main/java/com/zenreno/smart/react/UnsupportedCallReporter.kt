package com.zenreno.smart.react

import app.logging.Logger2

/** How the plugin SDK module reports a call it can't serve. */
object UnsupportedCallReporter {
    private const val TAG = "RRPluginSDK"

    /** A broken precondition of a bridge call: thrown, as require() would. */
    @JvmStatic
    fun report(message: String): Nothing = throw IllegalArgumentException(message)

    /** A call the current screen can't serve: logged and dropped. */
    @JvmStatic
    fun logUnsupported(message: String) {
        Logger2.w(TAG, message)
    }
}
