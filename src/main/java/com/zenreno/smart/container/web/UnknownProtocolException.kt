package com.zenreno.smart.container.web

/**
 * 未知的 JSBridge 调用方法
 */
class UnknownProtocolException(msg: String? = null) : Exception(msg)
