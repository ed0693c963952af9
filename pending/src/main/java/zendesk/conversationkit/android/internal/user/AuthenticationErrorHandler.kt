package zendesk.conversationkit.android.internal.user

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import app.conversation.serializers.RestRetryPolicy
import retrofit2.HttpException
import zendesk.conversationkit.android.AuthenticationDelegate
import zendesk.conversationkit.android.Failure
import zendesk.conversationkit.android.Success
import zendesk.conversationkit.android.internal.ActionResult
import zendesk.conversationkit.android.internal.UserAccessRevokedResult
import zendesk.conversationkit.android.internal.DevicesUiState
import zendesk.conversationkit.android.internal.exception.JwtIsExpiredException
import zendesk.conversationkit.android.internal.extension.isExpired
import zendesk.conversationkit.android.internal.faye.SunCoFayeClient
import zendesk.conversationkit.android.internal.user.data.UserDataSource
import java.util.concurrent.CancellationException

internal class AuthenticationErrorHandler(
    private val userDataSource: UserDataSource,
    private val fayeClient: SunCoFayeClient,
    private val authConfig: RestRetryPolicy,
) {

    private val jwtDecoder = JwtParser()
    /**
     * Lets only one coroutine refresh the JWT at a time.
     */
    private val refreshMutex = Mutex()

    /**
     * The number of JWT refresh attempts and failed retries made since the last successful retry.
     */
    var retryCount = 0

    /**
     * Indicates if the last request authentication succeeded.
     */
    var reAuthenticated = false

    /**
     * Executes a block while handling authentication errors.
     *
     * <p>
     * When errors occur, the following will always hold:
     * <ul>
     *      <li> Expired JWT or HTTP 401 - A new JWT is retrieved and the request is retried.
     *      <li> HTTP 403 - The user is re-authenticated.
     *      <li> Any other HTTP error is rethrown.
     * </ul>
     * </p>
     *
     * @param block The code block to execute.
     *
     * @return The result of [block], or a [UserAccessRevokedResult] wrapping a [Failure] with the error
     * when the user can't be re-authenticated.
     */
    suspend fun executeWithAuthErrorHandling(block: suspend () -> ActionResult): ActionResult =
        try {
            // A missing or unparseable JWT yields null, so the block runs once without a refresh.
            val jwt = userDataSource.store.getUser().jwt?.let { jwtDecoder.parse(it).getOrNull() }
            if (jwt != null && jwt.isExpired() && retryCount < authConfig.maxRetries) {
                // Clearing this flag lets the retry loop run again after an earlier success.
                reAuthenticated = false
                retryInvalidAuthentication(JwtIsExpiredException(), block)
            } else {
                block()
            }
        } catch (e: HttpException) {
            when (e.code()) {
                // A 401 takes the retry path even when the stored JWT has not expired.
                401 -> {
                    reAuthenticated = false
                    retryInvalidAuthentication(e, block)
                }
                403 -> reAuthenticateUser(e)
                else -> throw e
            }
        }

    private suspend fun reAuthenticateUser(e: HttpException): ActionResult {
        // Only the first 403 marks access revoked and disconnects; later ones return the error
        // result directly.
        return if (!userDataSource.store.isAccessRevoked()) {
            userDataSource.store.setAccessRevoked(true)
            fayeClient.disconnect()

            // With no stored JWT, the error result is returned instead.
            userDataSource.store.getUser().jwt?.let {
                DevicesUiState(it)
            } ?: toErrorResult(e)
        } else {
            toErrorResult(e)
        }
    }

    private suspend fun retrieveJWT(
        delegate: AuthenticationDelegate,
        e: Exception
    ) {
        while (true) {
            val jwt = userDataSource.store.getUser().jwt?.let { jwtDecoder.parse(it).getOrNull() }
            // Stops when there is no JWT, the JWT is still valid, or maxRetries refreshes have
            // been counted.
            if (jwt == null || !jwt.isExpired() || retryCount >= authConfig.maxRetries) {
                return
            }
            if (refreshMutex.isLocked) {
                // Waits for the refresh in progress, then checks the JWT again.
                refreshMutex.withLock { }
            } else {
                refreshMutex.withLock {
                    try {
                        // The limit is regular in timeUnit, e.g. regular 10 with SECONDS gives
                        // 10000 ms.
                        val newJwt = withTimeout(authConfig.timeUnit.toMillis(authConfig.regular)) {
                            fetchNewJwt(delegate, e)
                        }
                        userDataSource.storeJwt(newJwt)

                        // Counts this refresh, which caps the outer loop at maxRetries.
                        retryCount++
                    } catch (error: Exception) {
                        // Rethrowing keeps coroutine cancellation from being swallowed as a failed
                        // refresh.
                        if (error is CancellationException && error !is TimeoutCancellationException) throw error
                        // A failed refresh is counted and tried again on the next pass.
                        retryCount++
                    }
                }
            }
        }
    }

    private suspend fun retryInvalidAuthentication(e: Exception, block: suspend () -> ActionResult): ActionResult {
        // No authentication delegate is available, so the error result is returned right away.
        val authenticationDelegate: AuthenticationDelegate? = null
        val delegate = authenticationDelegate ?: return toErrorResult(e)
        var result: ActionResult? = null
        while (retryCount < authConfig.maxRetries && !reAuthenticated) {
            val refreshesBefore = retryCount
            retrieveJWT(delegate, e)
            try {
                result = block()
                reAuthenticated = true
                retryCount = 0
            } catch (error: Exception) {
                if (error is CancellationException) {
                    throw error
                }
                if (retryCount == refreshesBefore) retryCount++
                if (retryCount >= authConfig.maxRetries) {
                    throw error
                }
            }
        }
        return if (reAuthenticated && result != null) result else toErrorResult(e)
    }

    private fun toErrorResult(e: Exception?): UserAccessRevokedResult {
        fayeClient.disconnect()
        // A null exception still reports revoked access, wrapping Success(Unit) instead of a
        // Failure.
        val result = e?.let { Failure(it) } ?: Success(Unit)
        return UserAccessRevokedResult(result)
    }
}
