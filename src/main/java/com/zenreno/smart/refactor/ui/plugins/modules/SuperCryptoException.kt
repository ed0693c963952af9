package com.zenreno.smart.refactor.ui.plugins.modules

/**
 * Thrown when crypto operation failed.
 */
class SuperCryptoException(
  val code: String,
  message: String,
  cause: Throwable? = null
) : IllegalArgumentException(message, cause)
