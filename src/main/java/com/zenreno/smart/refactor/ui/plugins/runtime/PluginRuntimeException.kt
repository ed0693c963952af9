package com.zenreno.smart.refactor.ui.plugins.runtime

/**
 * Runtime error that carries a numeric error [code].
 */
class PluginRuntimeException(val code: Int, message: String, cause: Throwable? = null) :
    RuntimeException(message, cause)
