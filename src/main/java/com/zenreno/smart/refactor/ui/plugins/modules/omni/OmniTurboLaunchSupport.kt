package com.zenreno.smart.refactor.ui.plugins.modules.omni

import android.app.Activity
import com.facebook.react.bridge.Promise
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Holds one coroutine scope per instance. Every launch below runs in it and settles a React Native
 * promise.
 */
class OmniTurboLaunchSupport(val activityProvider: () -> Activity?) {

    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** Checks run, in order, before a launched block; the first false stops the launch. */
    val promisePreChecks: List<(Promise) -> Boolean> = listOf { promise -> checkActivity(promise) }

    /**
     * On success, resolves with mapper's value. On failure, rejects with the code from
     * errorCodeProvider and the exception message. A null promise is never settled.
     */
    fun settlePromise(
        result: Result<Any?>,
        promise: Promise?,
        errorCodeProvider: (Throwable) -> String,
        mapper: (Any?) -> Any?,
    ) {
        if (promise == null) return
        result.fold(
            onSuccess = { promise.resolve(mapper(it)) },
            onFailure = { promise.reject(errorCodeProvider(it), it.message, it) },
        )
    }

    /**
     * A null activity rejects with E_OP_FAILED and returns false, so callers must stop on false.
     */
    fun checkActivity(promise: Promise?): Boolean {
        if (activityProvider() != null) {
            return true
        }
        promise?.reject("E_OP_FAILED", "Activity is null")
        return false
    }

    fun withActivity(promise: Promise?): Boolean = checkActivity(promise)

    /**
     * Runs block in the scope after the pre-checks, then settles promise with its Result; a thrown
     * exception settles it as a failure. Codes: E_INVALID_ARGS, E_NOT_IMPLEMENTED, else E_OP_FAILED.
     */
    fun <T> launchWith(promise: Promise?, block: suspend () -> Result<T>, onResult: (T) -> Any?) {
        scope.launch {
            if (promise != null && promisePreChecks.any { check -> !check(promise) }) {
                return@launch
            }
            val result: Result<Any?> = try {
                block()
            } catch (e: Throwable) {
                Result.failure(e)
            }
            settlePromise(result, promise, ::errorCodeOf) { value -> onResult(value as T) }
        }
    }

    /** Runs block with the current activity; nothing runs when there is none. */
    fun withCurrentActivity(block: suspend (Activity) -> Unit) {
        scope.launch {
            val activity = activityProvider() ?: return@launch
            block(activity)
        }
    }

    fun onStarted(connectionId: String) {
        CryptoExecutor.log(TAG, "started connectionId=$connectionId")
    }

    fun onListenersRegistered(duid: String) {
        CryptoExecutor.log(TAG, "listeners registered [$duid]")
    }

    fun onVacuumDevicePositionMarked(duid: String) {
        CryptoExecutor.log(TAG, "vacuum device position marked [$duid]")
    }

    private fun errorCodeOf(throwable: Throwable): String = when (throwable) {
        is IllegalArgumentException -> "E_INVALID_ARGS"
        is UnsupportedOperationException -> "E_NOT_IMPLEMENTED"
        else -> "E_OP_FAILED"
    }

    private companion object {
        const val TAG = "OmniTurboLaunchSupport"
    }
}
