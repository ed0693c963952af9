/*
 * Hands straight to the repository's session-invalid handling and keeps no state.
 */
package com.zenreno.smart.refactor.data.repo.user

internal class SessionInvalidTask(private val repo: UserRepository) {
    suspend fun run() { repo.onSessionInvalid() }
}
