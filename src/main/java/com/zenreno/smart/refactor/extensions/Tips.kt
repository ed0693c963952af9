package com.zenreno.smart.refactor.extensions

/**
 * Sealed, so implementations stay in this package and module.
 */
sealed interface Tips
