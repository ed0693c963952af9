/*
 * A callback taking a Boolean whose invocation does nothing.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment

private object GattFragmentSendLambda : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
