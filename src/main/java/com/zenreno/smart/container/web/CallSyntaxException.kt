package com.zenreno.smart.container.web

/**
 * JSBridge 调用语法异常
 */
class CallSyntaxException(msg: String? = null) : Exception(msg)
