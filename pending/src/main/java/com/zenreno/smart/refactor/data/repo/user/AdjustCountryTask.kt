/*
 * Writes new domain and dialing codes into the cached user, stores it back under the saved server
 * value, then clears the user session's cache.
 */
package com.zenreno.smart.refactor.data.repo.user

import app.network.UserSession
import app.AppContainer

internal class AdjustCountryTask(
    private val repo: UserRepository,
    private val domainCode: String,
    private val dialingCode: String,
) {
    suspend fun run() {
        val user = repo.localSource.load() ?: return
        // With no cached user or no saved server, nothing is stored.
        val server = repo.localSource.storage.prefs.getString("server", null) ?: return
        val user2 = user.copy(domainCode = domainCode, dialingCode = dialingCode)
        repo.localSource.store(user2, server)
        (AppContainer.getInstance().userSession as UserSession).cache = null
    }
}
