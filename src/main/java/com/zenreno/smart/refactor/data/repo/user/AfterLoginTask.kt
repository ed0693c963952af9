package com.zenreno.smart.refactor.data.repo.user

import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse

/**
 * Persists a login response with its server url via the local source, then clears the
 * session-invalid flag.
 */
internal class AfterLoginTask(
    private val repo: UserRepository,
    private val user: LoginResponse,
    private val url: String,
) {
    suspend fun run() {
        repo.localSource.store(user, url)
        // Reset after storing, so a later invalid session is not treated as already handled.
        repo.sessionInvalidHandled = false
    }
}
