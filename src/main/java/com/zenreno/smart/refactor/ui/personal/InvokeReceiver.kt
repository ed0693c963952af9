/*
 * A suspending wrapper that calls a plain receiver with one value and never suspends itself.
 */
package com.zenreno.smart.refactor.ui.personal

private suspend fun <T> invokeReceiver(receiver: (T) -> Unit, it: T) {
    receiver(it)
}
