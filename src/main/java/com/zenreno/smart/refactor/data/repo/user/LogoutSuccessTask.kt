package com.zenreno.smart.refactor.data.repo.user

/**
 * Success path of the logout request: handled as an invalid session.
 */
internal class LogoutSuccessTask(private val repo: UserRepository) {
    suspend fun run() {
        // onLogout is not called here; only session-invalid handling runs.
        repo.onSessionInvalid()
    }
}
