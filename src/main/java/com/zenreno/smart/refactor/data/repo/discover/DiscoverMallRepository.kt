/*
 * Loads the discover-mall configuration and tokens for the logged-in user and turns them into
 * module groups and sessions. Both are cached per user, and each is read from cache first unless a
 * refresh is forced. loadModules fetches configs through getMallConfig, keeps one mall type
 * through selectMallConfigs, and groups its modules. It then fetches tokens through getMallTokens
 * and builds sessions, mapping known API error codes to result variants instead of failures.
 * checkEntryAvailability runs the same config path to decide whether the discover entry is shown,
 * and clears the user's cache when it degrades.
 */
package com.zenreno.smart.refactor.data.repo.discover

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.models.AppMallConfigV2
import com.zenreno.smart.refactor.data.models.AppMallModuleConfigV2
import com.zenreno.smart.refactor.data.models.AppMallTokenItemV2
import com.zenreno.smart.refactor.data.models.DiscoverMallEntryAvailability
import com.zenreno.smart.refactor.data.models.DiscoverMallLoadResult
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import app.logging.Logger2
import java.util.concurrent.CancellationException

/**
 * remoteSource only supplies userPreferenceApi for network calls. cacheSource is keyed by the
 * user's rruid, and for tokens also by mall type.
 */
class DiscoverMallRepository(
    private val remoteSource: UserPreferenceHolder,
    val cacheSource: DiscoverMallLocalSource,
    private val sessionBuilder: DiscoverMallSessionFactory,
    private val userRepository: UserRepository,
) {
    suspend fun loadModules(
        isAgree: Boolean?,
        forceRefreshConfig: Boolean,
        forceRefreshToken: Boolean,
    ): Result<DiscoverMallLoadResult> {
        // When a forced refresh fails, the config is read once more without forcing, which can
        // return cached data. A failure without forcing is returned directly, because that call
        // already tried the cache before the network.
        val configs = getMallConfig(forceRefreshConfig).fold(
            onSuccess = { it },
            onFailure = {
                if (!forceRefreshConfig) return Result.failure(it)
                Logger2.warn("DiscoverMallRepository", "loadModules config fetch failed, fallback to cache")
                getMallConfig(false).getOrElse { return Result.failure(it) }
            },
        )
        val configPayload = selectMallConfigs(configs)
        val mallType = configPayload.mallType
        // groupModulesByType is an extension declared in DiscoverMallSessionFactory's companion,
        // and `with` brings it into scope.
        val modules = with(DiscoverMallSessionFactory) { (configPayload.modules as ArrayList<AppMallModuleConfigV2>).groupModulesByType() }
        // A blank mall type or no modules gives an empty success, and no token request is made.
        if (mallType.isBlank() || modules.isEmpty()) {
            return Result.success(DiscoverMallLoadResult.Success(mallType, emptyList(), emptyList()))
        }
        return getMallTokens(mallType, isAgree, forceRefreshToken).fold(
            onSuccess = { items ->
                val sessions = try {
                    // If session building throws, sessions are rebuilt without tokens.
                    // tokenLoadFailed is then true when any session has a null token; for example,
                    // three sessions with one null token still set it.
                    sessionBuilder.createSessions(modules, items)
                } catch (throwable: Throwable) {
                    Logger2.warn("DiscoverMallRepository", "buildSessions failed: ${throwable.message}, fallback to sessions without tokens")
                    sessionBuilder.createSessionsWithoutToken(modules)
                }
                Result.success(
                    DiscoverMallLoadResult.Success(
                        mallType = mallType,
                        modules = modules,
                        sessions = sessions,
                        tokenLoadFailed = sessions.any { it.token == null },
                    ),
                )
            },
            onFailure = { throwable ->
                if (throwable !is ApiException) return Result.failure(throwable)
                val code = throwable.code
                Result.success(
                    when (code) {
                        // API code 2023 is still a success, with tokenless sessions and
                        // needsEmailBinding set.
                        2023 -> DiscoverMallLoadResult.Success(
                            mallType = mallType,
                            modules = modules,
                            sessions = sessionBuilder.createSessionsWithoutToken(modules),
                            needsEmailBinding = true,
                        )

                        // Codes 3006 and 3009 become NeedAgreement, which carries the code along
                        // with tokenless sessions.
                        3006, 3009 -> DiscoverMallLoadResult.NeedAgreement(
                            mallType = mallType,
                            modules = modules,
                            errorCode = code,
                            sessions = sessionBuilder.createSessionsWithoutToken(modules),
                        )

                        else -> {
                            // Any other ApiException code gives tokenless sessions marked
                            // tokenLoadFailed. Errors that are not ApiException are returned as
                            // failures.
                            Logger2.warn("DiscoverMallRepository", "loadModules token fetch failed, code=$code")
                            DiscoverMallLoadResult.Success(
                                mallType = mallType,
                                modules = modules,
                                sessions = sessionBuilder.createSessionsWithoutToken(modules),
                                tokenLoadFailed = true,
                            )
                        }
                    },
                )
            },
        )
    }

    suspend fun getMallConfig(forceRefresh: Boolean): Result<List<AppMallConfigV2>> {
        return try {
            // If resolving the current user throws, the catch below handles it like a fetch error.
            val userName = userRepository.getCurrentUserAfterLogin().rruid
            if (!forceRefresh) {
                // A null cache entry counts as a miss and falls through to the network.
                cacheSource.getConfig(userName)?.let { return Result.success(it) }
            }
            // The fetched config is written to cache before it is returned, so the next unforced
            // call is served from cache.
            Result.success(
                remoteSource.userPreferenceApi.getMallConfig().also { config ->
                    cacheSource.saveConfig(userName, config)
                },
            )
        } catch (e: Throwable) {
            // Expected API errors and cancellation are not reported
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                // Only unexpected Exceptions are logged here, while every Throwable still reaches
                // logAndFail, whose result is returned.
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    suspend fun getMallTokens(
        mallType: String,
        isAgree: Boolean?,
        forceRefresh: Boolean,
    ): Result<List<AppMallTokenItemV2>> {
        return try {
            val userName = userRepository.getCurrentUserAfterLogin().rruid
            Logger2.info("DiscoverMallRepository", "getMallTokens start, mallType=$mallType, forceRefresh=$forceRefresh")
            if (!forceRefresh) {
                // The cache lookup uses both user and mall type, so tokens cached for one mall
                // type never answer a request for another.
                cacheSource.getTokens(userName, mallType)?.let { 
                    Logger2.info("DiscoverMallRepository", "getMallTokens hit cache")
                    return Result.success(it)
                }
            }
            Result.success(
                remoteSource.userPreferenceApi.getMallToken(mallType, isAgree).also { tokens ->
                    Logger2.info("DiscoverMallRepository", "getMallTokens fetched from network, saving to cache")
                    // The cache is written only after a successful network fetch, so a failed
                    // fetch leaves earlier cached tokens in place.
                    cacheSource.saveTokens(userName, mallType, tokens)
                },
            )
        } catch (e: Throwable) {
            // Expected API errors and cancellation are not reported
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    suspend fun getMallTokenV2(
        mallType: String,
        id: Long,
        type: String?,
        isAgree: Boolean?,
        forceRefresh: Boolean,
        host: String?,
    ): Result<AppMallTokenItemV2> {
        // A failure to load the token list is passed on unchanged.
        val tokens = getMallTokens(mallType, isAgree, forceRefresh).getOrElse { return Result.failure(it) }
        
        return runCatching {
            // A missing match throws IllegalStateException from error(), which runCatching turns
            // into a failure. The message leaves out a blank host and a null type; for example,
            // id=5, type="a" and host "" give "missing mall token for id=5, type=a".
            DiscoverMallSessionFactory.findToken(id, type, host, tokens)
                ?: error("missing mall token for ${host?.takeIf { it.isNotBlank() }?.let { "host=$it, " }.orEmpty()}id=$id${type?.let { ", type=$it" }.orEmpty()}")
        }
    }

    suspend fun checkEntryAvailability(forceRefreshConfig: Boolean): Result<DiscoverMallEntryAvailability> {
        val mallConfig = getMallConfig(forceRefreshConfig).getOrElse { return Result.failure(it) }
        val configPayload = selectMallConfigs(mallConfig)
        val mallType = configPayload.mallType
        val modules = with(DiscoverMallSessionFactory) { (configPayload.modules as ArrayList<AppMallModuleConfigV2>).groupModulesByType() }

        // A config with no usable mall type or modules clears the user's cache and degrades the
        // entry.
        if (mallType.isBlank() || modules.isEmpty()) {
            cacheSource.clear(userRepository.getCurrentUserAfterLogin().rruid)
            return Result.success(DiscoverMallEntryAvailability.DegradeToMessage)
        }

        // Tokens are requested with isAgree false, and forceRefreshConfig also forces the token
        // refresh.
        val tokenResult = getMallTokens(mallType, false, forceRefreshConfig)
        val tokenException = tokenResult.exceptionOrNull() as? ApiException
        // Only API code 2030 degrades the entry. Any other token failure, or a success, still
        // shows discover.
        if (tokenException?.code == 2030) {
            cacheSource.clear(userRepository.getCurrentUserAfterLogin().rruid)
            return Result.success(DiscoverMallEntryAvailability.DegradeToMessage)
        }

        return Result.success(DiscoverMallEntryAvailability.ShowDiscover(mallType, modules))
    }

    suspend fun clearCache() {
        // Here the user may be null, and the null rruid is passed to clear as it is.
        cacheSource.clear(userRepository.getCurrentUserOrNull()?.rruid)
    }

    private companion object {
        /**
         * For configs typed "", "A", "B", "A", mallType is "A" and the result holds both "A"
         * configs. An empty list, or one where every type is blank, gives "" and no modules.
         */
        fun selectMallConfigs(configs: List<AppMallConfigV2>): MallConfigPayload {
            // Only the first non-blank mall type is used; configs of other types are dropped.
            val mallType = configs.firstOrNull { it.mallType.isNotBlank() }?.mallType.orEmpty()
            val modules = configs
                .filter { mallType.isNotBlank() && it.mallType == mallType }
                .map { it.mallConfig }
            return MallConfigPayload(mallType, ArrayList(modules))
        }
    }
}
