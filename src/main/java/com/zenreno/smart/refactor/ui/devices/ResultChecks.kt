@file:JvmName("ResultChecks")

package com.zenreno.smart.refactor.ui.devices

/** Whether a boxed kotlin.Result handed to Java code holds a success (Java cannot call Result's own members). */
fun isResultSuccess(result: Any?): Boolean = (result as Result<*>).isSuccess
