package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import app.logging.Logger2

/**
 * Device-bridge log lines: the operation name followed by its key=value parts.
 */
internal object RRLog {
    fun d(tag: String, operation: String, vararg parts: String) {
        Logger2.d(tag, "$operation ${parts.joinToString(" ")}")
    }

    fun e(tag: String, operation: String, vararg parts: String) {
        Logger2.e(tag, "$operation ${parts.joinToString(" ")}")
    }
}
