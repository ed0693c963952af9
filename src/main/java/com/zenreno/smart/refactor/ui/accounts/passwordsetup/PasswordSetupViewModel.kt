/*
 * Backs the last step of sign-up, password reset and third-party account registration. The page
 * calls start once with the verified username and code, then feeds the typed passwords, region and
 * agreement tick into the shared state before calling onCommitClick. That click uses the stored
 * mode to pick register, resetPassword or thirdPartyRegister. Each flow reads the current state,
 * calls the matching repository function and turns the Result into a CloseEvent or a MessageEvent
 * on the event flow. The agreement version is shared with the page through attemptCount and is
 * fetched per region only while it is still 0.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.sdk.bean.IotUser
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.data.repo.AccountRepository
import com.zenreno.smart.refactor.data.repo.UserAgreementRepository
import com.zenreno.smart.refactor.exception.AppCustomErrorCode
import com.zenreno.smart.refactor.exception.AppCustomException
import com.zenreno.smart.refactor.ui.BaseViewModel
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.repo.getDefaultRegion
import com.zenreno.smart.refactor.data.repo.registerByEmail
import com.zenreno.smart.refactor.data.repo.registerByPhone
import com.zenreno.smart.refactor.data.repo.resetPasswordByEmail
import com.zenreno.smart.refactor.data.repo.resetPasswordByPhone
import com.zenreno.smart.refactor.data.repo.registerWithFacebook
import com.zenreno.smart.refactor.data.repo.registerWithGoogle
import com.zenreno.smart.refactor.data.repo.registerWithWechatByEmail
import com.zenreno.smart.refactor.data.repo.registerWithWechatByPhone
import com.zenreno.smart.refactor.data.repo.registerWithCtidByEmail
import com.zenreno.smart.refactor.data.repo.registerWithCtidByPhone
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import java.util.concurrent.CancellationException
import javax.inject.Inject
import tips.ErrorTipsFactory

@HiltViewModel
class PasswordSetupViewModel @Inject constructor(
    private val accountRepo: AccountRepository,
    private val agreementRepo: UserAgreementRepository,
) : BaseViewModel<PasswordSetupState, UiEffect>(PasswordSetupState()) {

    sealed interface Event : BaseEvent

    /**
     * Set by start; reading username or code before start throws
     * UninitializedPropertyAccessException, so start must run before any commit.
     */
    lateinit var username: String
    lateinit var code: String

    // 0 means the agreement version still has to be fetched for the region
    var attemptCount = 0
    /**
     * The notNull delegate makes any read before start has set it throw IllegalStateException.
     */
    var isEmail: Boolean by Delegates.notNull()

    /** The agreement version the user accepted on the agreements page. */
    var userAgreementVersion: Int
        get() = attemptCount
        set(value) {
            // userAgreementVersion is only a second name for attemptCount, so setting it to 0
            // makes the next commit look up the latest version again.
            attemptCount = value
        }

    /**
     * Fixed by start and read only by onCommitClick to choose which flow runs.
     */
    private lateinit var mode: PasswordSetupFragment.Mode

    /** The page's outcomes: [CloseEvent] once the password is set, [MessageEvent] when it is not. */
    val resultFlow get() = events

    /**
     * Public so the page side can push its own effects through the same channel the commit flows
     * use.
     */
    suspend fun emit(event: UiEffect) = sendEvent(event)

    /** Starts setting the password of [username] in [region] (the device's when none is given) for [mode], with the code sent to it. */
    fun start(isPhoneNumberWithCode: Boolean, code: String, region: Region?, username: String, userAgreementVersion: Int, mode: PasswordSetupFragment.Mode) {
        this.code = code
        this.username = username
        this.mode = mode
        // The incoming version replaces any earlier one; passing 0 defers the version lookup to
        // commit time.
        attemptCount = userAgreementVersion
        // Any username containing "@" is treated as an email and anything else as a phone number;
        // this flag selects the email or phone repository call in every flow.
        isEmail = username.contains("@")
        val defaultRegion = accountRepo.getDefaultRegion()
        // An explicit region wins over the device default, but both are kept in state; the
        // agreement checkbox is required only when mode is a ThirdPartyLoginRequest.
        setState { copy(region = region ?: defaultRegion, defaultRegion = defaultRegion, needsAgreement = mode is ThirdPartyLoginRequest) }
    }

    fun setPassword(password: String) = setState { copy(newPassword = password) }

    fun setPassword2(password: String) = setState { copy(passwordRepeat = password) }

    fun clearNewPassword() = setPassword("")

    fun clearPasswordRepeat() = setPassword2("")

    fun onAgreementCheckedChange(checked: Boolean) = setState { copy(isAgreementChecked = checked) }

    /**
     * Builds a new Region from the picker's three values, so later commits use it, including the
     * agreement version lookup for that region.
     */
    fun setRegion(dialingCode: String, domainCode: String, regionName: String) = setState { copy(region = Region(dialingCode, domainCode, regionName)) }

    /** Opens the app's page in the store, where the third-party accounts' terms are shown. */
    fun jumpToGooglePlay() {
        val app = ActivityDisplayUtil.getCurrentHost()
        val store = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + app.packageName))
        // runCatching swallows a failed start, for example when no app handles the market URI, so
        // the click then does nothing instead of crashing.
        runCatching { app.startActivity(store.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    /** Sets the password for what the page was opened for, showing the loading indicator meanwhile. */
    fun onCommitClick() {
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch {
            showLoading(true)
            // Copying mode into m lets the ThirdPartyLoginRequest branch smart-cast it; any other
            // mode ends in a message built from an UnsupportedOperationException.
            when (val m = mode) {
                Register -> register()
                ResetPassword -> resetPassword()
                is ThirdPartyLoginRequest -> thirdPartyRegister(m)
                else -> emit(MessageEvent(ErrorTipsFactory.create(UnsupportedOperationException("password setup mode $m"))))
            }
            // The indicator is hidden only after the chosen flow has returned and emitted its own
            // outcome.
            showLoading(false)
        }
    }

    override fun showLoading(showLoading: Boolean) {
        // Loading lives in the same state as the form fields, so the page renders it from one
        // state stream.
        setState { showLoadingState(showLoading) }
    }

    suspend fun register() {
        // State is read once, so edits made while the request is pending do not affect this
        // attempt.
        val formState = uiState.value
        val isEmail = isEmail

        // error throws IllegalStateException when no region is set; the message only names which
        // kind of register lacked one.
        val region = formState.region
            ?: error(if (isEmail) "email register must have Region" else "phone register must have Region")

        val registerResult = if (isEmail) {
            // When attemptCount is 0, the latest version for this region is fetched, and a failed
            // lookup sends 0 through getOrDefault. With attemptCount 3, 3 is sent and no lookup is
            // made. Only the email call takes the extra trailing 0.
            accountRepo.registerByEmail(
                region,
                username,
                formState.password,
                code,
                if (attemptCount == 0) agreementRepo.getLatestAgreementVersion(region).getOrDefault(0) else attemptCount,
                0
            )
        } else {
            accountRepo.registerByPhone(
                region,
                username,
                formState.password,
                code,
                if (attemptCount == 0) agreementRepo.getLatestAgreementVersion(region).getOrDefault(0) else attemptCount
            )
        }

        // The onFailure lambda is inline, so return leaves register itself after the message and
        // the success handling below never runs.
        registerResult.onFailure {
            emit(MessageEvent(ErrorTipsFactory.create(it)))
            return
        }

        // getOrThrow cannot throw here because failures already returned above. runCatching
        // catches both the rriot check and any failure while emitting.
        registerResult.getOrThrow().runCatching {
            // A user whose rriot equals IotUser.Default counts as a failed login and is reported
            // as APP_CUSTOM_LOGIN_FAILED_NO_RRIOT.
            if (rriot == IotUser.Default) throw AppCustomException(
                AppCustomErrorCode.APP_CUSTOM_LOGIN_FAILED_NO_RRIOT
            )
            emit(CloseEvent)
        }.onFailure {
            reportError(it)
        }
    }

    /**
     * Returns the repository Result after emitting; onCommitClick ignores it.
     */
    suspend fun resetPassword(): Result<Unit> {
        val formState = uiState.value
        // Email resets need no region; only the phone branch requires one.
        val result = if (isEmail) {
            accountRepo.resetPasswordByEmail(username, formState.password, code)
        } else {
            val region = formState.region
                ?: error("phone reset password must have Region")
            accountRepo.resetPasswordByPhone(region, username, formState.password, code)
        }
        return result.onFailure {
            emit(MessageEvent(ErrorTipsFactory.create(it)))
        }.onSuccess {
            emit(CloseEvent)
        }
    }

    suspend fun thirdPartyRegister(request: ThirdPartyLoginRequest) {
        val formState = uiState.value
        val thirdPartyHandleResult = with(request.platform) {
            // This when is an expression with no else, so the compiler requires a branch for every
            // platform type; a new platform also needs entries in both id lookups below.
            when (this) {
                is ThirdPartyLoginPlatform.FACEBOOK -> {
                    val region = formState.region
                        ?: error("facebook register must have Region")
                    // A Facebook profile without an email sends the username and code the user
                    // verified; when it has one, both are null.
                    accountRepo.registerWithFacebook(
                        this,
                        region,
                        formState.password,
                        if (attemptCount == 0) agreementRepo.getLatestAgreementVersion(region).getOrDefault(0) else attemptCount,
                        userAccount = if (this.email.isNullOrEmpty()) username else null,
                        verificationCode = if (this.email.isNullOrEmpty()) this@PasswordSetupViewModel.code else null
                    )
                }

                is ThirdPartyLoginPlatform.GOOGLE -> {
                    val region = formState.region
                        ?: error("GOOGLE register must have Region")
                    // Google always sends null for account and code, whatever the username is.
                    accountRepo.registerWithGoogle(
                        this,
                        region,
                        formState.password,
                        if (attemptCount == 0) agreementRepo.getLatestAgreementVersion(region).getOrDefault(0) else attemptCount,
                        userAccount = null,
                        verificationCode = null
                    )
                }

                is ThirdPartyLoginPlatform.WECHAT -> {
                    val region = formState.region
                        ?: error("wechat register must have Region")
                    if (isEmail) {
                        // The email variant takes the version just before a trailing "" argument,
                        // while the phone variant places it right after the code; argument order
                        // differs between the two.
                        accountRepo.registerWithWechatByEmail(
                            username,
                            region,
                            formState.password,
                            this@PasswordSetupViewModel.code,
                            this.name,
                            this.platformInfo,
                            if (attemptCount == 0) agreementRepo.getLatestAgreementVersion(region).getOrDefault(0) else attemptCount,
                            ""
                        )
                    } else {
                        accountRepo.registerWithWechatByPhone(
                            username,
                            region,
                            formState.password,
                            this@PasswordSetupViewModel.code,
                            if (attemptCount == 0) agreementRepo.getLatestAgreementVersion(region).getOrDefault(0) else attemptCount,
                            this.name,
                            this.platformInfo
                        )
                    }
                }

                is ThirdPartyLoginPlatform.CTID -> {
                    val region = formState.region
                        ?: error("CTID register must have Region")
                    if (isEmail) {
                        accountRepo.registerWithCtidByEmail(
                            username,
                            region,
                            formState.password,
                            this@PasswordSetupViewModel.code,
                            this.name,
                            this.idCardAuthData,
                            this.bizSeq,
                            if (attemptCount == 0) agreementRepo.getLatestAgreementVersion(region).getOrDefault(0) else attemptCount,
                            ""
                        )
                    } else {
                        // As with WeChat, the CTID phone variant places the version after the
                        // code, before the name and identity fields.
                        accountRepo.registerWithCtidByPhone(
                            username,
                            region,
                            formState.password,
                            this@PasswordSetupViewModel.code,
                            if (attemptCount == 0) agreementRepo.getLatestAgreementVersion(region).getOrDefault(0) else attemptCount,
                            this.name,
                            this.idCardAuthData,
                            this.bizSeq
                        )
                    }
                }
            }
        }

        // Uses the same early return as register, so the rriot check below only runs on success.
        thirdPartyHandleResult.onFailure {
            // Both lookups pick one title id and one message id per platform. They are used only
            // for the two codes in the map; other failures get the default tips.
            val titleId = when (request.platform) {
                is ThirdPartyLoginPlatform.FACEBOOK -> 2131821556
                is ThirdPartyLoginPlatform.GOOGLE -> 2131821557
                is ThirdPartyLoginPlatform.WECHAT -> 2131821558
                is ThirdPartyLoginPlatform.CTID -> 2131821555
            }
            val messageId = when (request.platform) {
                is ThirdPartyLoginPlatform.FACEBOOK -> 2131821605
                is ThirdPartyLoginPlatform.GOOGLE -> 2131821606
                is ThirdPartyLoginPlatform.WECHAT -> 2131821603
                is ThirdPartyLoginPlatform.CTID -> 2131821439
            }
            // error code -> platform specific string resource
            emit(MessageEvent(ErrorTipsFactory.createWithMessages(it, mapOf(2028 to titleId, 2029 to messageId))))
            return
        }

        thirdPartyHandleResult.getOrThrow().runCatching {
            if (rriot == IotUser.Default) throw AppCustomException(
                AppCustomErrorCode.APP_CUSTOM_LOGIN_FAILED_NO_RRIOT
            )
            emit(CloseEvent)
        }.onFailure {
            reportError(it)
        }
    }

    private suspend fun reportError(
        it: Throwable
    ) {
        // Only unexpected exceptions reach crash reporting. ApiException, IoTApiException,
        // cancellation (java.util.concurrent.CancellationException, which coroutine cancellation
        // uses on the JVM) and non-Exception throwables are skipped.
        if (it !is ApiException && it !is IoTApiException && it !is CancellationException && it is Exception) {
            if (DebugConfig.crashReportEnabled) CrashReport.postCatchedException(it)
        }
        // The message is shown whether or not the error was reported.
        emit(MessageEvent(ErrorTipsFactory.create(it)))
    }
}
