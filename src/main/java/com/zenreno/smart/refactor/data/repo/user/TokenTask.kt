/*
 * Returns the cached user's token, or an empty string when loading throws, no user exists or the
 * token is null.
 */
package com.zenreno.smart.refactor.data.repo.user

internal class TokenTask(private val repo: UserRepository) {
    suspend fun run(): String {
        val user = try {
            repo.localSource.load()
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return try {
            user?.token ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
