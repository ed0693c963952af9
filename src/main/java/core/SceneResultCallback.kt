package core

import com.zenreno.sdk.api.IResultCallback

/** A scene run's answer handed to [result] as a Result (a failure carries the cloud's code and message). */
class SceneResultCallback(private val result: ((Result<Unit>) -> Unit)?) : IResultCallback {
    override fun onSuccess() {
        result?.invoke(Result.success(Unit))
    }

    override fun onError(code: String?, errorMsg: String?) {
        result?.invoke(Result.failure(IllegalStateException("$code: $errorMsg")))
    }
}

/** The same callback under the name the other device page gives it. */
typealias SceneExecuteCallback = SceneResultCallback
