/*
 * Settles a promise as failed by wrapping the stored throwable in Result.failure and passing it to
 * the support's settlePromise with the error-code provider and mapper.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni

import com.facebook.react.bridge.Promise

internal class LaunchWithFailureReporter(
  private val support: OmniTurboLaunchSupport,
  private val throwable: Throwable,
  private val promise: Promise,
  private val errorCodeProvider: (Throwable) -> String,
  private val mapper: (Any?) -> Any?
) {

  /**
   * LaunchWithRunner calls this inside withContext(Dispatchers.Main) when a pre-check threw.
   */
  suspend fun invoke() {
    support.settlePromise(
      result = Result.failure(throwable),
      promise = promise,
      errorCodeProvider = errorCodeProvider,
      mapper = mapper
    )
  }
}
