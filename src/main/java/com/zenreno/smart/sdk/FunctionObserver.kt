/*
 * Wraps a lambda as a LiveData Observer, with equality and hash taken from the lambda. Any
 * Observer that is also a FunctionAdapter and carries the same lambda therefore compares equal to
 * this one.
 */
package com.zenreno.smart.sdk

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: (Any?) -> Unit) : FunctionAdapter,
    Observer<Any?> {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equality ignores the wrapper class and compares only the function delegates.
        return other != null && other is Observer<*> && other is FunctionAdapter && function.equals(
            other.getFunctionDelegate()
        )
    }

    override fun hashCode(): Int = function.hashCode()
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
