/*
 * Runs the post-login work as parallel child coroutines in one scope: an optional agreement check
 * that stores consent flags and sets the tracking switch, a fetch of the current home, a forced
 * mall-config refresh, and a step that enqueues a delayed splash-ad job and starts tracking with a
 * per-user id. afterLogin is the only public entry point. Each task is wrapped by traceTask, which
 * logs start, end or failure and the elapsed milliseconds under the caller's trace id.
 */
package com.zenreno.smart.refactor.usecase

import android.content.Context
import android.os.SystemClock
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.refactor.data.models.UserAgreementInfoV2
import com.zenreno.smart.refactor.data.models.isUserAndPrivacyAgree
import com.zenreno.smart.refactor.data.repo.discover.DiscoverMallRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.statistic.InternalUserTrackAugmentorInitializer
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.LogUtils
import com.zenreno.smart.refactor.workers.SplashAdWorker
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.logging.Logger2
import timing.StartupTimings

/**
 * Use-case executed after a successful user login.
 */
class AfterLoginUseCase(
    private val userRepo: UserRepository,
    private val userPreferenceRepo: UserPreferenceRepositoryImpl,
    private val homeRepo: HomeRepositoryV2,
    private val repoProvider: Provider<*>,
    private val discoverRepoProvider: Provider<*>,
    private val statistic: InternalUserTrackAugmentorInitializer,
    private val appContext: Context,
) {
    companion object {
        private const val TAG = "AfterLoginUseCase"
    }

    /**
     * Fetches the user's agreement state and applies the improvement plan and promotion preferences.
     */
    private suspend fun checkAgreement() {
        // The preference and flag updates below are applied only inside the success callback of
        // the agreement result.
        userPreferenceRepo.checkAgreementV2().onSuccess { userAgreementInfo: UserAgreementInfoV2 ->
            if (userAgreementInfo.isUserAndPrivacyAgree()) {
                LogUtils.onPrivacyAgreed()
            }
            // The improvement-plan answer goes to three places: LogUtils, a preference stored for
            // the current host, and TrackHelper.enabled.
            LogUtils.setImprovementPlanAgreed(userAgreementInfo.isImprovementPlanAgree)
            Logger2.i(
                TAG, "isImprovementPlanAgree[${userAgreementInfo.isImprovementPlanAgree}]" +
                        " isRecommendationAgree[${userAgreementInfo.isRecommendationAgree}]"

            )
            // improvement plan
            AppPreferences.setImportantBoolean(
                ActivityDisplayUtil.getCurrentHost(), "crashlitycs",
                userAgreementInfo.isImprovementPlanAgree
            )
            // Update tracking flag after preferences persisted
            TrackHelper.enabled.set(userAgreementInfo.isImprovementPlanAgree)
            // promotion
            AppPreferences.setPromotionStatus(
                ActivityDisplayUtil.getCurrentHost(),
                userAgreementInfo.isRecommendationAgree
            )
        }
    }

    /**
     * getOrThrow turns a failed home lookup into an exception. That fails the checkHome task, and
     * coroutineScope then cancels the sibling tasks and rethrows from afterLogin.
     */
    private suspend fun checkHome() =
        homeRepo.getCurrentHome(userRepo.getCurrentUserAfterLogin().uid).getOrThrow()


    private suspend fun checkMallConfigV2() {
        // Exceptions from the provider, the cast or the fetch are caught and dropped here, so a
        // mall-config problem does not fail afterLogin.
        runCatching {
            val repo = discoverRepoProvider.get() as DiscoverMallRepository
            // fetch mall config with forceRefresh=true
            repo.getMallConfig(true)
        }
    }

    // ---------------- Internal helpers ----------------
    private suspend fun <T> traceTask(traceId: String, name: String, block: suspend () -> T): T {
        // elapsedRealtime is monotonic, so wall-clock changes do not skew the cost. For example, a
        // start of 1000 and an end of 1250 log "cost=250ms".
        val start = SystemClock.elapsedRealtime()
        logTrace(traceId, "task=$name start")
        return try {
            block().also {
                val cost = SystemClock.elapsedRealtime() - start
                logTrace(traceId, "task=$name end cost=${cost}ms")
            }
        } catch (t: Throwable) {
            val cost = SystemClock.elapsedRealtime() - start
            logTrace(traceId, "task=$name failure cost=${cost}ms type=${t::class.java.simpleName} message=${t.message}")
            // The original exception is rethrown after logging, so traceTask only observes the
            // failure and the enclosing scope still reacts to it.
            throw t
        }
    }

    private fun logTrace(traceId: String, msg: String) {
        // Each trace line carries the thread name, which shows where each parallel task actually
        // ran.
        Logger2.d(TAG, "SplashDiag trace=$traceId $msg thread=${Thread.currentThread().name}")
    }

    suspend fun afterLogin(checkAgreement: Boolean, traceId: String) {
        logTrace(traceId, "overall start checkAgreement=$checkAgreement")
        // coroutineScope suspends until every launched child completes. The end timestamp and the
        // "overall end" log are therefore written only after all tasks finish, and both are
        // skipped if a child throws.
        coroutineScope {
            if (checkAgreement) {
                launch {
                    traceTask(traceId, "checkAgreement") {
                        checkAgreement()
                    }
                }
            }
            launch { traceTask(traceId, "checkHome") { checkHome() } }
            launch { traceTask(traceId, "checkMallConfig") { checkMallConfigV2() } }
            launch {
                traceTask(traceId, "adWorker") {
                    // The worker runs no earlier than 10 seconds after it is enqueued, and only
                    // while a network connection is available. Plain enqueue is used, so each call
                    // adds another request.
                    val workRequest = OneTimeWorkRequestBuilder<SplashAdWorker>().setConstraints(
                            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                    ).setInitialDelay(10, TimeUnit.SECONDS).build()
                    WorkManager.getInstance(appContext).enqueue(workRequest)
                    val app = ActivityDisplayUtil.getCurrentHost()
                    // The key joins a fixed prefix with the uid, so uid 42 gives "track_uid@42"
                    // and each user keeps a separate tracking id.
                    val key = "track_uid@" + userRepo.getCurrentUserAfterLogin().uid
                    // Create and store a track uid for the current user if none is cached yet
                    if (AppPreferences.getImportantString(app, key).isNullOrEmpty()) {
                        // A random UUID is created only when no value is cached for this uid, so
                        // later logins by the same user reuse the stored id.
                        AppPreferences.getStore(app).storage.putString(key, UUID.randomUUID().toString())
                    }
                    // The id is read back from preferences, so the newly written case and the
                    // already-cached case go through the same read.
                    TrackHelper.start(AppPreferences.getImportantString(app, key)!!, androidx.room.o000O00O_2(26))
                }
            }
        }
        // The timestamp is taken with nanoTime after all post-login tasks have completed.
        StartupTimings.afterLoginEndNanos = System.nanoTime()
        logTrace(traceId, "overall end")
    }
}
