/*
 * Suspending wrapper that runs the fragment's zeroCardLoop when a coroutine calls invoke.
 */
package com.zenreno.smart.fragment

import kotlinx.coroutines.CoroutineScope

class ZeroCardLoopAction(
    private val fragment: DevicesFragment
) {

    suspend fun invoke(scope: CoroutineScope) {
        fragment.zeroCardLoop()
    }
}
