package com.zenreno.smart.sdk

/**
 * Boxes [Result] values for Java callers, which cannot reach Result's own boxing members.
 */
object ResultBoxing {
    @JvmStatic
    fun success(value: Any?): Any = Result.success(value)

    @JvmStatic
    fun failure(error: Throwable): Any = Result.failure<Any?>(error)
}
