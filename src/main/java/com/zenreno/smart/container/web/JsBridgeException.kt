/*
 * Bridge error whose code is passed into the JavaScript error reply.
 */
package com.zenreno.smart.container.web

class JsBridgeException(
    val code: Int,
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
