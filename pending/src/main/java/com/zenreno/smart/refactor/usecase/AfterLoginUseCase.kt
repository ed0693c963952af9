package com.zenreno.smart.refactor.usecase

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import account.UserServiceImpl
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.msg.PushRegisterManager
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.workers.SplashAdWorker
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.utils.AppPreferences
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import locator.ServiceLocator
import logging.AppLog

internal class AfterLoginUseCase(
    private val userRepo: UserRepository,
    private val homeRepo: HomeRepository,
    private val mallRepo: MallRepository,
    private val devicesUseCase: Provider<DevicesUseCase>,
    private val statistic: LoginStatistic,
    private val appContext: Context,
) {
    /**
     * The four tasks run concurrently. An uncaught failure in one, such as from checkHome,
     * checkAgreement, push registration or reportLogin, cancels the others and is rethrown from
     * here.
     */
    suspend fun afterLogin(checkAgreement: Boolean, traceId: String) = coroutineScope {
        val checkHomeDeffer = async {
            traceTask(traceId, "homeAndDevices") {
                val home = checkHome()
                AppLog.info(TAG, "check home success $home")
                // A failed device preload is swallowed so it cannot cancel the sibling tasks. A
                // checkHome failure is not caught.
                runCatching { devicesUseCase.get().preload(home, traceId) }
            }
        }
        val checkMallConfigDefer = async {
            traceTask(traceId, "mallConfig") {
                checkMallConfigV2()
                AppLog.info(TAG, "check mall v2 preload done")
            }
        }

        val setRruidAndPush = async {
            traceTask(traceId, "agreementAndPush") {
                if (checkAgreement) {
                    checkAgreement()
                }
                PushRegisterManager.getInstance()
                ActivityDisplayUtil.getApplication()
                val pushManager = PushRegisterManager.getInstance()
                userRepo.getLoginResponse().rruid
                pushManager.pushClient.register()
            }
        }

        val setSplashAdWorker = async {
            traceTask(traceId, "trackAndAdWorker") {
                statistic.reportLogin()
                // Each call enqueues a fresh one-time request. It runs no sooner than 10 s after
                // enqueue and only once a network connection is available.
                val workRequest = OneTimeWorkRequestBuilder<SplashAdWorker>().setConstraints(
                        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                ).setInitialDelay(10, TimeUnit.SECONDS).build()
                WorkManager.getInstance(appContext).enqueue(workRequest)
                val app = ActivityDisplayUtil.getApplication()
                // The key is per user, "track_uid@" plus the uid, so each account keeps its own
                // track uid across logins.
                val cachedUid = AppPreferences.getString(
                        app,
                        "track_uid@" + (ServiceLocator.getInstance().userService as UserServiceImpl).currentUser.uid
                )
                // Create and store a track uid for the current user if none is cached yet
                if (cachedUid.isNullOrEmpty()) {
                    val newUidApp = ActivityDisplayUtil.getApplication()
                    val key = "track_uid@" + (ServiceLocator.getInstance().userService as UserServiceImpl).currentUser.uid
                    val newUid = com.th3rdwave.safeareacontext.OooOOO0_2.OooOO0o()
                    AppPreferences.get(newUidApp).putString(key, newUid)
                }
                // This is re-read after the optional write, so it yields either the earlier cached
                // value or the one just stored.
                val trackUid = AppPreferences.getString(
                        ActivityDisplayUtil.getApplication(),
                        "track_uid@" + (ServiceLocator.getInstance().userService as UserServiceImpl).currentUser.uid
                )
                TrackHelper.setTrackUid(trackUid, androidx.room.o000O00O_2(26))
            }
        }
        awaitAll(checkHomeDeffer, checkMallConfigDefer, setRruidAndPush, setSplashAdWorker)
    }

    private suspend fun checkAgreement() {
        userRepo.checkAgreement()
    }

    private suspend fun checkHome(): RRHome = homeRepo.checkHome()

    private suspend fun checkMallConfigV2() {
        // Errors are swallowed, so a failed mall preload never aborts the rest of the after-login
        // work.
        runCatching { mallRepo.preloadConfigV2() }
    }

    // Runs one after-login task and logs how long it took
    private suspend fun <T> traceTask(traceId: String, taskName: String, block: suspend () -> T): T {
        val startTime = System.currentTimeMillis()
        // If the block throws, no cost line is logged and the exception propagates unchanged.
        val result = block()
        AppLog.info(TAG, "$traceId $taskName cost ${System.currentTimeMillis() - startTime}ms")
        return result
    }

    companion object {
        private const val TAG = "AfterLoginUseCase"
    }
}
