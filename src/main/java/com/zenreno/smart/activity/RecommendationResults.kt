package com.zenreno.smart.activity

import com.zenreno.smart.sdk.bean.Activity
import com.zenreno.smart.sdk.bean.Status

/** An error a screen shows: the cloud's [code] and its [description]. */
data class ErrorBean(val code: Int, val description: String?)

/** A failed request: the cloud's [errorCode] and [errorDescription]. */
class CommonErrorBean<T>(val errorCode: Int, val errorDescription: String?)

/** The user's answer to the product and service recommendations, as the cloud keeps it, and the [activity] on offer (null for none). */
class RecommendationBean(val status: Status, val activity: Activity? = null)

/**
 * A request's result: [onSuccess] with its answer, [onFailure] with the cloud's error. Made for a screen, a failure
 * shows its error there, and the screen's [onDone] runs after either.
 */
open class ResultCallback<T>() {
    private var activity: BaseActivity? = null
    private var onDone: (() -> Unit)? = null

    constructor(activity: BaseActivity, onDone: () -> Unit) : this() {
        this.activity = activity
        this.onDone = onDone
    }

    open fun onSuccess(`object`: T?) {
        onDone?.invoke()
    }

    open fun onFailure(msg: CommonErrorBean<*>?) {
        activity?.handleErrorChange(msg?.let { ErrorBean(it.errorCode, it.errorDescription) })
        onDone?.invoke()
    }
}
