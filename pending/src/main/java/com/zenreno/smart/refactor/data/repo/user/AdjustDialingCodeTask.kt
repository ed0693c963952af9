/*
 * Swaps only the cached user's dialing code and stores it under the saved server value; with no
 * user or server, it returns before clearing the session cache.
 */
package com.zenreno.smart.refactor.data.repo.user

import app.network.UserSession
import app.AppContainer

internal class AdjustDialingCodeTask(
    private val repo: UserRepository,
    private val dialingCode: String,
) {
    suspend fun run() {
        // 仅替换 dialingCode。
        val user = repo.localSource.load() ?: return
        val server = repo.localSource.storage.prefs.getString("server", null) ?: return
        repo.localSource.store(user.copy(dialingCode = dialingCode), server)
        (AppContainer.getInstance().userSession as UserSession).cache = null
    }
}
