package com.zenreno.smart.container.web

/**
 * JSBridge 内部异常
 */
class InternalException(msg: String? = null) : Exception(msg)
