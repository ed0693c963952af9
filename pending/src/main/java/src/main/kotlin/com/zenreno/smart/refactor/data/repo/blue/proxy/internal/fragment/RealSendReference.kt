/*
 * Adapts a GattRequest into an (Int) -> Boolean function by forwarding each call to its realSend.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment

internal class RealSendReference (private val receiver: GattRequest): (Int) -> Boolean {
    override fun invoke(value: Int): Boolean {
      return  receiver.realSend(value)
    }

}
