/*
 * Picks an error code from the throwable's type, matching subclasses too, so NumberFormatException
 * yields E_INVALID_ARGS and every unlisted throwable yields E_OP_FAILED.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni

internal class LaunchWithErrorCodeProvider(
  private val support: OmniTurboLaunchSupport
) : (Throwable) -> String {

  override fun invoke(throwable: Throwable): String {
    return when (throwable) {
      is IllegalArgumentException -> "E_INVALID_ARGS"
      is UnsupportedOperationException -> "E_NOT_IMPLEMENTED"
      else -> "E_OP_FAILED"
    }
  }
}
