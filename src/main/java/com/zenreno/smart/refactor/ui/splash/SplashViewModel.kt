package com.zenreno.smart.refactor.ui.splash

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.select

/**
 * Returns whichever deferred finishes first and cancels the others; a failed winner rethrows its
 * exception.
 */
private suspend fun awaitAny(vararg deferreds: Deferred<Any>): Any =
    coroutineScope {
        select {
            deferreds.forEach { deferred ->
                deferred.onAwait { result ->
                    deferreds.filter { it != deferred }.forEach(Deferred<Any>::cancel)
                    result
                }
            }
        }
    }
