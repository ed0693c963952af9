package com.zenreno.smart.refactor.usecase

import androidx.fragment.app.FragmentActivity

/**
 * Provides the function that performs a jump.
 */
interface JumpInfo {
    /**
     * Returns an untyped function; callers must know its parameter and result types.
     */
    val jumpHandler: Function1<FragmentActivity, Unit>
}
