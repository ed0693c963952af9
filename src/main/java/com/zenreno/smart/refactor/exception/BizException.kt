package com.zenreno.smart.refactor.exception

/**
 * A failure reported by the device SDK without a message; the message carries the SDK's code.
 */
class BizException(message: String?) : Exception(message)
