/*
 * Launches a coroutine that catches and prints any Exception from the block instead of propagating
 * it.
 */
package com.zenreno.smart.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.safeLaunch(block: suspend CoroutineScope.() -> Unit) = launch {
    try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
