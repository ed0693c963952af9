package com.zenreno.smart.refactor.usecase

/**
 * Provides the function that performs a jump.
 */
interface JumpInfo {
    /**
     * Returns an untyped function; callers must know its parameter and result types.
     */
    fun jumpAction(): Function1<*, *>
}
