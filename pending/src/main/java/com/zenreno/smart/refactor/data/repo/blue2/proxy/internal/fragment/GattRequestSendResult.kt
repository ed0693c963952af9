/*
 * Wraps GattRequest2 as an (Int) -> Boolean function that forwards the attempt count to realSend.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment

internal class GattRequestSendResult(
    private val receiver: GattRequest2
) : (Int) -> Boolean {
    override fun invoke(attempts: Int): Boolean = receiver.realSend(attempts)
}
