package com.zenreno.smart.refactor.data.repo.user

/**
 * Error path of the logout request: handled as an invalid session.
 */
internal class LogoutErrorTask(private val repo: UserRepository) {
    /**
     * A failed logout request gets the same handling as a successful one.
     */
    suspend fun run() { repo.onSessionInvalid() }
}
