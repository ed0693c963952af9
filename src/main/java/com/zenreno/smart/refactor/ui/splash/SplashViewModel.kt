/*
 * Runs the splash flow: a root check that may raise a root notice, and, in parallel, the ad step
 * and the agreement-plus-afterLogin step, with the completion signal sent only when both return
 * true. Unbuffered channels link suspended code to dialogs and UI callbacks. checkAd waits on a
 * local channel fed by onAdGone, and the agreement steps wait on the three agreement channels
 * while their dialogs go through dialogManager. traceTag groups the log lines of one instance, and
 * onCleared cancels the channels so that pending waits end.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.ui.sendEvent
import android.content.Context
import android.os.Build
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.facebook.internal.OooOO0O_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.refactor.data.models.AppAgreementLatest
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.UserAgreementInfoV2
import com.zenreno.smart.refactor.data.models.getAdVideoPath
import com.zenreno.smart.refactor.data.models.isPrivacyPolicyUpdated
import com.zenreno.smart.refactor.data.models.isUserAgreementUpdated
import com.zenreno.smart.refactor.data.models.isUserAndPrivacyAgree
import com.zenreno.smart.refactor.data.models.isVideo
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl
import com.zenreno.smart.refactor.extensions.errorCode
import com.zenreno.smart.refactor.extensions.toRegion
import com.zenreno.smart.refactor.extensions.toTips
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.EventViewModel
import com.zenreno.smart.refactor.ui.dialog.DialogQueueTaskPool
import com.zenreno.smart.refactor.ui.dialog.PriorityDialogAction
import com.zenreno.smart.refactor.usecase.AfterLoginUseCase
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiErrorType
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.sdk.track.EventCache
import com.zenreno.smart.sdk.track.EventEntity
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.LogUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.DataOutputStream
import java.io.File
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.select

private const val TAG = "SplashViewModel"

@HiltViewModel
class SplashViewModel @Inject constructor(
    internal val userRepo: UserRepository,
    internal val userPreferenceRepo: UserPreferenceRepositoryImpl,
    pluginRepo: PluginResourceRepository,
    rnCardPluginFileRepo: RnCardPluginFileRepo,
    private val dispatcher: CoroutineDispatcher,
    private val useCaseProvider: Provider<AfterLoginUseCase>,
    @param:ApplicationContext internal val context: Context,
    private val deviceInfo: OooOO0O_2
) : EventViewModel<SplashUiState>(SplashUiState()) {

    interface SplashEvent : BaseEvent

    /**
     * Each send suspends until a receive takes it. agreementSignedChannel carries the final
     * agreement outcome to onAgreementSuccess, agreementPopupChannel carries the privacy dialog's
     * outcome, and popupResultChannel carries the user-agreement dialog's outcome.
     */
    internal val agreementSignedChannel = Channel<Boolean>()
    internal val popupResultChannel = Channel<Boolean>()
    internal val agreementPopupChannel = Channel<Boolean>()

    internal val dialogManager = DialogQueueTaskPool(null, SplashViewModelCallback(this, 3))

    /**
     * Boot-relative time plus identity hash, e.g. splash-48213-1234567, so lines from one instance
     * can be grouped; it is also passed to afterLogin.
     */
    private val traceTag = "splash-${SystemClock.elapsedRealtime()}-${hashCode()}"

    init {
        // Root detection: known su files, a working "su" process, or test-keys build tags
        val superuserApk = File("/system/app/Superuser.apk")
        viewModelScope.launch {
        // The checks run on dispatcher; the first one that hits yields true, and the later ones
        // are skipped.
        val isRooted = withContext(dispatcher) { if (superuserApk.exists()) {
            Logger2.i("DeviceUtils", "checkRootedFiles: ${superuserApk.absolutePath} exists!")
            true
        } else {
            val suDirs = arrayOf(
                "/sbin/", "/system/bin/", "/system/xbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
                "/data/local/xbin/", "/data/local/bin/", "/data/local/"
            )
            // Each entry ends in a slash, so it + "su" gives paths such as /system/xbin/su.
            val suDir = suDirs.firstOrNull { File(it + "su").exists() }
            if (suDir != null) {
                Logger2.i("DeviceUtils", "checkRootedFiles: ${suDir}su exists!")
                true
            } else {
                var process: Process? = null
                val suExecutable = try {
                    // If no su binary exists, exec throws and the catch turns that into false.
                    // waitFor blocks a dispatcher thread until su exits.
                    process = Runtime.getRuntime().exec("su")
                    val stream = DataOutputStream(process.outputStream)
                    // Sending exit lets the su shell end so waitFor returns; exit code 0 counts as
                    // rooted.
                    stream.writeBytes("exit\n")
                    stream.flush()
                    val exitCode = process.waitFor()
                    Logger2.i("DeviceUtils", "checkRootedProcesses: $exitCode")
                    exitCode == 0
                } catch (e: Exception) {
                    false
                } finally {
                    process?.destroy()
                }
                if (suExecutable) {
                    true
                } else {
                    val tags = Build.TAGS
                    // Build.TAGS may be null, hence the check before contains.
                    if (tags != null && tags.contains("test-keys")) {
                        Logger2.i("DeviceUtils", "checkTagsAndKeys: $tags")
                        true
                    } else {
                        false
                    }
                }
            }
        }
        }
        // Rooted devices also get the root notice. Every device then runs the ad and the agreement
        // and afterLogin flow side by side, and moves on to home or login once both succeed.
        if (isRooted) {
            viewModelScope.launch { sendRootDialogEvent(this@SplashViewModel) }
        }
        }
        // Both asyncs are children of this coroutine. If either throws, awaitAll rethrows, the
        // other is cancelled and no signal is sent. If both return, e.g. ad true and config false,
        // all gives false and no signal is sent either.
        viewModelScope.launch {
            val success = listOf(
                async { traceCheckAd(this@SplashViewModel) },
                async { traceCheckUserConfig(this@SplashViewModel) }
            ).awaitAll().all { it }
            if (success) onSplashCompleteSignal()
        }
    }

    /**
     * Shows the ad, or the plain animation when there is none, and returns once the screen is done
     * with it. recover turns a failed ad request into a null ad, so that case takes the animation
     * path.
     */
    internal suspend fun checkAd(): Boolean {
        val adResult = userPreferenceRepo.getAdConfig().recover { null }
        if (!adResult.isSuccess) return false
        val channel = Channel<Boolean>()
        // Called from UI callbacks that cannot suspend, so it launches the send, which waits until
        // a receive below takes the value; each call sends true.
        val onAdGone: () -> Unit = {
            viewModelScope.launch {
                channel.send(true)
            }
        }
        // The ad is dropped when it has no splash screen, or when that screen is a video and the
        // device runs API 25 (N_MR1) or lower; e.g. a video ad on API 24 falls back to the
        // animation.
        val ad = adResult.getOrNull()?.takeUnless {
            val screen = it.splashScreen
            screen == null || screen.isVideo && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1
        }
        val splashScreen = ad?.splashScreen
        // Without an ad, the UI gets AnimComplete and this waits for onAdGone, so the result is
        // true.
        if (ad == null || splashScreen == null) {
            uiState.update { SplashUiState(AnimComplete(onAdGone)) }
            return channel.receive()
        }

        if (splashScreen.isVideo) {
            uiState.update {
                SplashUiState(
                    AdVideo(
                        ad.getAdVideoPath(),
                        ad.id,
                        ad.type,
                        ad.name,
                        splashScreen.jump,
                        onAdGone,
                        onAdGone
                    ),
                    SkipBtnState(5, true, onAdGone)
                )
            }
        } else {
            // bitmap!! requires decodeAdBitmap to return a bitmap; a null would throw
            // NullPointerException out of checkAd.
            val bitmap = withContext(dispatcher) { decodeAdBitmap(ad) }
            uiState.update {
                SplashUiState(
                    AdItem(
                        bitmap!!,
                        ad.id,
                        ad.type,
                        ad.name,
                        splashScreen.jump,
                        onAdGone
                    ),
                    SkipBtnState(5, true, onAdGone)
                )
            }
        }
        // Reached only when an ad is placed in the UI, so the show time and the SplashScreenShow
        // event are recorded just for shown ads.
        userPreferenceRepo.saveAdShowTime(ad.id)
        val properties = hashMapOf(
            "type" to ad.type,
            "id" to ad.id.toString(),
        )
        val actStat =
            TrackHelper.buildActStat(
                "SplashScreenShow",
                "Marketing_Click_SplashScreen_show",
                properties
            )
        (TrackHelper.lazyTracker.value as EventCache).saveEvent(
            EventEntity(TrackHelper.augmentEvent(actStat), TrackHelper.sessionId, TrackHelper.deviceId)
        )
        // The skip countdown and the wait for onAdGone race; awaitAny returns whichever finishes
        // first and cancels the other, and the channel side yields true. Both run in
        // viewModelScope rather than under this call.
        val countdownJob = viewModelScope.async {
            runSkipCountdown(this@SplashViewModel)
        }
        val contentJob = viewModelScope.async {
            channel.receive()
        }
        return awaitAny(countdownJob, contentJob) as Boolean
    }

    /**
     * Returns false at once if the agreement step fails; otherwise it runs afterLogin and returns
     * whether it completed. Errors other than ApiException, IoTApiException and
     * CancellationException are reported when they are Exceptions, every error is logged, and a
     * failure also sends a tip toast and AgreementDeclinedEvent.
     */
    internal suspend fun checkUserConfig(): Boolean {
        if (!checkAgreement()) {
            return false
        }
        val result = try {
            useCaseProvider.get().afterLogin(false, traceTag)
            Result.success(Unit)
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.reportError("rrRunCatching", e)
            }
            Logger2.w("rrRunCatching", e.toString())
            Result.failure(e)
        }
        val error = result.exceptionOrNull() ?: return result.isSuccess
        Logger2.w(TAG, "afterLogin fail $error")
        sendEvent(ToastEvent(error.toTips()))
        sendEvent(AgreementDeclinedEvent)
        return result.isSuccess
    }

    /**
     * Error codes 2010 and 2011, logged as an invalid token, log the user out and stop with false.
     * Any other failure continues with a null agreement, which onAgreementSuccess accepts, so a
     * network error only shows a toast.
     */
    private suspend fun checkAgreement(): Boolean {
        val agreement = userPreferenceRepo.checkAgreementV2().getOrElse { error ->
            val errorCode = error.errorCode
            if (errorCode == 2010 || errorCode == 2011) {
                Logger2.w(TAG, "invalid token code: ${error.errorCode}")
                userRepo.logout()
                sendEvent(AgreementDeclinedEvent)
                return false
            }
            if (error is ApiException) {
                if (error.type == ApiErrorType.NETWORK) {
                    sendEvent(ToastEvent(error.toTips()))
                }
            }
            null
        }
        return onAgreementSuccess(agreement)
    }

    /**
     * A null agreement turns the improvement plan on and passes, and an agreement already accepted
     * passes too. Otherwise the latest agreement for the user's region is fetched, and the step
     * passes without asking if none comes back.
     */
    private suspend fun onAgreementSuccess(agreement: UserAgreementInfoV2?): Boolean {
        if (agreement != null && agreement.isUserAndPrivacyAgree()) {
            LogUtils.onAgreementAccepted()
        }
        LogUtils.setImprovementPlan(agreement == null || agreement.isImprovementPlanAgree)
        agreement?.let {
            Logger2.i(TAG, "isImprovementPlanAgree[${it.isImprovementPlanAgree}] isRecommendationAgree[${it.isRecommendationAgree}]")
            AppPreferences.setImportantBoolean(ActivityDisplayUtil.getCurrentHost(), "crashlitycs", agreement.isImprovementPlanAgree)
            TrackHelper.enabled.set(agreement.isImprovementPlanAgree)
            AppPreferences.setPromotionStatus(ActivityDisplayUtil.getCurrentHost(), agreement.isRecommendationAgree)
        }
        if (agreement == null || agreement.isUserAndPrivacyAgree()) {
            return true
        }

        val user = userRepo.getCurrentUserAfterLogin()
        val region = user.toRegion()
        val latest = userPreferenceRepo.getAppAgreementLatest(region).getOrNull()
        Logger2.i(TAG, "onAgreementSuccess latestVersion[${latest != null}]")

        if (latest == null) {
            return true
        }
        // The popups run in their own coroutine because they send on the unbuffered
        // agreementSignedChannel; sent from this coroutine before the receive below, that send
        // would never be taken.
        viewModelScope.launch {
            agreementPopupOneByOne(region, agreement, latest)
        }
        val success = agreementSignedChannel.receive()
        if (success) {
            LogUtils.onAgreementAccepted()
        }
        return success
    }

    private suspend fun agreementPopupOneByOne(
        region: Region,
        agreement: UserAgreementInfoV2,
        latest: AppAgreementLatest
    ) {
        // If the privacy policy is unchanged, only the user-agreement dialog is shown. If it
        // changed, the privacy dialog comes first, and the user-agreement dialog follows only if
        // that agreement changed too.
        if (!agreement.isPrivacyPolicyUpdated()) {
            Logger2.i(TAG, "agreementPopupOneByOne->onlyUserAgreement")
            lastPopupUserAgreement(region, agreement, latest)
            return
        }
        Logger2.i(TAG, "agreementPopupOneByOne->isPrivacyPolicyUpdated")
        val dialog = PrivacyPolicyUpdateDialog(
            region, agreement, latest,
            AgreementCheckCallback(this, latest, 1),
            SplashViewModelCallback(this, 1)
        )
        // The dialog is queued and exec is called, and then this waits for the dialog's outcome on
        // agreementPopupChannel.
        dialogManager.queue.offer(PriorityDialogAction(dialog, dialog.dialogType, 0, null))
        dialogManager.exec()
        val popupSigned = agreementPopupChannel.receive()
        if (!popupSigned) {
            //签署私有协议失败
            return
        }
        if (agreement.isUserAgreementUpdated()) {
            Logger2.i(TAG, "agreementPopupOneByOne->isUserAgreementUpdated")
            lastPopupUserAgreement(region, agreement, latest)
        } else {
            // Only the privacy policy needed signing, so its acceptance completes the agreement
            // step.
            agreementSignedChannel.send(true)
        }
    }

    private suspend fun lastPopupUserAgreement(
        region: Region,
        agreement: UserAgreementInfoV2,
        latest: AppAgreementLatest
    ) {
        val dialog = UserAgreementUpdateDialog(
            region, agreement, latest,
            AgreementCheckCallback(this, latest, 2),
            SplashViewModelCallback(this, 2)
        )
        dialogManager.queue.offer(PriorityDialogAction(dialog, dialog.dialogType, 0, null))
        dialogManager.exec()
        val userAgreementSigned = popupResultChannel.receive()
        Logger2.i(TAG, "lastPopupUserAgreement userAgreementSigned: $userAgreementSigned")
        // Hands the dialog's outcome on as the final result that onAgreementSuccess waits for.
        agreementSignedChannel.send(userAgreementSigned)
    }

    /**
     * Cancelling the channels ends any receive or send still suspended on them with a
     * CancellationException.
     */
    override fun onCleared() {
        agreementSignedChannel.cancel()
        popupResultChannel.cancel()
        agreementPopupChannel.cancel()
    }

    internal fun logTrace(message: String) {
        Logger2.w(TAG, "SplashDiag trace=$traceTag $message thread=${Thread.currentThread().name}")
    }

    /**
     * Logs the start, then either the end with elapsed ms and result, e.g. task=ad end cost=120ms
     * result=true, or the failure with type and message. runCatching catches every throwable, and
     * getOrThrow rethrows the same one after logging.
     */
    internal suspend fun <T> traceTask(name: String, block: suspend () -> T): T {
        val start = SystemClock.elapsedRealtime()
        logTrace("task=$name start")
        return runCatching { block() }
            .onSuccess {
                logTrace("task=$name end cost=${SystemClock.elapsedRealtime() - start}ms result=$it")
            }
            .onFailure {
                logTrace(
                    "task=$name failure cost=${SystemClock.elapsedRealtime() - start}ms " +
                        "type=${it.javaClass.simpleName} message=${it.message}"
                )
            }
            .getOrThrow()
    }
}

/**
 * The select takes the first deferred to complete; on success it cancels the rest and returns that
 * value. If the first to complete failed, onAwait rethrows its exception.
 */
private suspend fun awaitAny(vararg deferreds: Deferred<Any>): Any =
    coroutineScope {
        select {
            deferreds.forEach { deferred ->
                deferred.onAwait { result ->
                    deferreds.filter { it != deferred }.forEach(Deferred<Any>::cancel)
                    result
                }
            }
        }
    }
