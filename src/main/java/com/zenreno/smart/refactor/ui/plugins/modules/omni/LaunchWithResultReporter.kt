/*
 * Settles a promise with an already computed Result, success or failure, by passing it unchanged
 * to the support's settlePromise with the error-code provider and mapper.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni

import com.facebook.react.bridge.Promise

internal class LaunchWithResultReporter(
  private val support: OmniTurboLaunchSupport,
  private val result: Result<Any?>,
  private val promise: Promise,
  private val errorCodeProvider: (Throwable) -> String,
  private val mapper: (Any?) -> Any?
) {

  /**
   * LaunchWithRunner calls this on Dispatchers.Main once the block has finished, including when it
   * threw.
   */
  suspend fun invoke() {
    support.settlePromise(
      result = result,
      promise = promise,
      errorCodeProvider = errorCodeProvider,
      mapper = mapper
    )
  }
}
