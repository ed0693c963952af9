/*
 * Starts the given pending load state by passing it to executeFlight.
 */
package com.zenreno.smart.refactor.data.repo.product

private suspend fun ProductRepository.startFlightLockedBody(flight: PendingLoadState) {
    executeFlight(flight)
}
