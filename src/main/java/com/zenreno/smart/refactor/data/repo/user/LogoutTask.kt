/*
 * Handles logout as an invalid session first, then calls onLogout.
 */
package com.zenreno.smart.refactor.data.repo.user

internal class LogoutTask(private val repo: UserRepository) {
    suspend fun run() {
        repo.onSessionInvalid()
        repo.onLogout()
    }
}
