/*
 * Runs the pre-checks, then the suspending block, and reports the outcome to the promise through
 * the reporter classes. The checks and the block run on the caller's dispatcher, and only
 * reporting switches to the main dispatcher.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni

import com.facebook.react.bridge.Promise

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LaunchWithRunner(
  private val block: suspend () -> Result<Any?>,
  private val preChecks: List<(Promise) -> Boolean>,
  private val promise: Promise,
  private val support: OmniTurboLaunchSupport,
  private val errorCodeProvider: (Throwable) -> String,
  private val mapper: (Any?) -> Any?
) {

  suspend fun invoke() {
    val dispatcher = Dispatchers.Main

    // A throwing pre-check settles the promise as a failure; a failing one stops silently.
    val preCheckResult = runCatching {
      // all stops at the first false and skips later checks; an empty list yields true, so the
      // block runs.
      preChecks.all { it(promise) }
    }
    preCheckResult.exceptionOrNull()?.let { error ->
      withContext(dispatcher) {
        LaunchWithFailureReporter(
          support = support,
          throwable = error,
          promise = promise,
          errorCodeProvider = errorCodeProvider,
          mapper = mapper
        ).invoke()
      }
      return
    }
    // A false result returns here without settling the promise.
    if (preCheckResult.getOrNull() == false) {
      return
    }

    // An exception from block becomes a failure Result, so both outcomes reach the same result
    // reporter.
    val result = runCatching { block() }.getOrElse { Result.failure(it) }
    withContext(dispatcher) {
      LaunchWithResultReporter(
        support = support,
        result = result,
        promise = promise,
        errorCodeProvider = errorCodeProvider,
        mapper = mapper
      ).invoke()
    }
  }
}
