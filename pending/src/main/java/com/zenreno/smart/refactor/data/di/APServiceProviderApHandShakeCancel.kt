/*
 * Logs a fixed cancel message under the given tag, then sets running to false on the
 * ApHandShakeThread it was built with.
 */
package com.zenreno.smart.refactor.data.di

import com.fasterxml.jackson.annotation.OooO0OO_2
import com.zenreno.smart.refactor.data.repo.ap.ApHandShakeThread

internal class APServiceProviderApHandShakeCancel(
    private val tag: String, private val thread: ApHandShakeThread
) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        OooO0OO_2.o0000OO0(
            tag, "apHandShake cancel"
        )
        thread.running = false
    }

}
