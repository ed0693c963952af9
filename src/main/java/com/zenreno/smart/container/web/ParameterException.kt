package com.zenreno.smart.container.web

/**
 * JSBridge 调用参数异常
 */
class ParameterException(msg: String? = null) : Exception(msg)
