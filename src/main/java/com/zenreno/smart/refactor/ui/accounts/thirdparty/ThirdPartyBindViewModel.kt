/*
 * Drives the screen that links a third-party login to a phone number or an email account. A
 * BaseViewModel state holds the region, account, code, mode flag, status and loading flag, and
 * every change goes through updateState. The init block turns ValidateCodeUseCase events into
 * state changes and UI events. getValidateCode asks for a CONNECT code. next() then uses the code
 * type last reported through IgnoredEvent to decide between checking a REGISTER code and logging
 * in with a binding strategy. thirdPartyLoginPlatform must be set before getValidateCode or next
 * runs, or reading it throws.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import androidx.lifecycle.viewModelScope
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.data.models.isCN
import com.zenreno.smart.refactor.data.repo.AccountRepository
import com.zenreno.smart.refactor.data.repo.findRegion
import com.zenreno.smart.refactor.data.repo.getDefaultRegion
import com.zenreno.smart.refactor.extensions.StringResource
import com.zenreno.smart.refactor.network.ApiUrlProvider as DataCenterProvider
import com.zenreno.smart.refactor.ui.BaseViewModel
import com.zenreno.smart.refactor.ui.CombinedLoginEvent
import com.zenreno.smart.refactor.ui.CombinedValidateCodeEvent
import com.zenreno.smart.refactor.ui.accounts.LoginStatusError
import com.zenreno.smart.refactor.ui.accounts.LoginStatusIdle
import com.zenreno.smart.refactor.ui.accounts.LoginStatusInitial
import com.zenreno.smart.refactor.usecase.BindFacebookStrategy
import com.zenreno.smart.refactor.usecase.CountDownEvent
import com.zenreno.smart.refactor.usecase.EmailBindCTIDStrategy
import com.zenreno.smart.refactor.usecase.EmailBindWechatStrategy
import com.zenreno.smart.refactor.usecase.ErrorResult
import com.zenreno.smart.refactor.usecase.IgnoredEvent
import com.zenreno.smart.refactor.usecase.LoginUseCase
import com.zenreno.smart.refactor.usecase.PhoneBindCTIDStrategy
import com.zenreno.smart.refactor.usecase.PhoneBindWechatStrategy
import com.zenreno.smart.refactor.usecase.ResetPasswordEvent
import com.zenreno.smart.refactor.usecase.ResetPasswordEvent2
import com.zenreno.smart.refactor.usecase.LoadingEvent
import com.zenreno.smart.refactor.usecase.ShowDialogEvent
import com.zenreno.smart.refactor.usecase.ShowMessageAction
import com.zenreno.smart.refactor.usecase.ValidateCodeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Starts with two fresh Region objects, LoginStatusInitial, empty account and code strings, and
 * both boolean flags false; start() later replaces the regions and the mode flag.
 */
@HiltViewModel
class ThirdPartyBindViewModel @Inject constructor(
    val validateCodeUseCase: ValidateCodeUseCase,
    private val accountRepo: AccountRepository,
    private val loginUseCase: LoginUseCase,
    private val dataCenterProvider: DataCenterProvider,
) :
    BaseViewModel<BindViewState, ThirdPartyBindViewEvent>(
        BindViewState(Region(), Region(), LoginStatusInitial, "", "", false, false)
    ) {

    init {
        // Collected in viewModelScope for as long as the view model lives. A countdown tick moves
        // status back to idle and shows the remaining seconds, and a dialog event becomes an error
        // status with its code. IgnoredEvent reaches no UI and only records the type for next().
        // ResetPasswordEvent2 is rewrapped as a ResetPasswordEvent with 0 as its first argument.
        // All other events are dropped.
        validateCodeUseCase.events.onEach { event ->
            when (event) {
                is CountDownEvent -> updateState { it.copy(status = LoginStatusIdle, validateCodeCountdown = event.seconds) }
                is ShowDialogEvent -> updateState { it.copy(status = LoginStatusError(event.errorCode)) }
                is LoadingEvent -> showLoading(event.show)
                is IgnoredEvent -> validateCodeType = event.type
                is ShowMessageAction -> handleEvent(CombinedValidateCodeEvent(event))
                is ResetPasswordEvent2 -> handleEvent(CombinedValidateCodeEvent(ResetPasswordEvent(0, event.region, event.account, event.code)))
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Only toggles the loading flag in state.
     */
    override fun showLoading(show: Boolean) {
        updateState { it.copy(loading = show) }
    }

    /**
     * Fetches the agreement version for the currently selected region and forwards the result as a
     * login event, with loading shown around the suspend call.
     */
    fun getAgreementVersionAndLogin() {
        viewModelScope.launch {
            showLoading(true)
            val event = loginUseCase.fetchAgreementVersion(uiState.value.region)
            handleEvent(CombinedLoginEvent(event))
            showLoading(false)
        }
    }

    /**
     * Null until the first IgnoredEvent arrives. While it is null, next() reports the
     * unknown-account error.
     */
    private var validateCodeType: ValidateCodeUseCase.Type? = null

    /**
     * The mode flag picks the sender. Both senders use CONNECT with the current account and
     * region, but the email call takes the account first and the phone call takes the region first
     * and also gets viewModelScope.
     */
    fun getValidateCode() = viewModelScope.launch {
        when (uiState.value.isEmail) {
            true -> validateCodeUseCase.sendEmailCode(
                uiState.value.username,
                uiState.value.region,
                thirdPartyLoginPlatform,
                ValidateCodeUseCase.Type.CONNECT
            )

            false -> validateCodeUseCase.sendCode(
                uiState.value.region,
                uiState.value.username,
                thirdPartyLoginPlatform,
                ValidateCodeUseCase.Type.CONNECT,
                viewModelScope
            )
        }
    }

    /**
     * The outcome of the REGISTER branch comes back through validateCodeUseCase events rather than
     * a return value. The CONNECT branch logs in directly and forwards the result.
     */
    fun next() = viewModelScope.launch {
        showLoading(true)
        when (validateCodeType) {
            ValidateCodeUseCase.Type.REGISTER -> when (uiState.value.isEmail) {
                true -> validateCodeUseCase.validateCode(
                    uiState.value.region,
                    ValidateCodeUseCase.Type.REGISTER,
                    uiState.value.username,
                    uiState.value.code
                )

                false -> validateCodeUseCase.validateCode(
                    uiState.value.region,
                    ValidateCodeUseCase.Type.REGISTER,
                    uiState.value.username,
                    uiState.value.code
                )
            }

            // The strategy depends on platform and mode. For example, WeChat in phone mode becomes
            // PhoneBindWechatStrategy with the region added, while Facebook passes the mode flag
            // into one strategy. The login call always receives 0 as its second argument.
            ValidateCodeUseCase.Type.CONNECT -> handleEvent(
                CombinedLoginEvent(
                    loginUseCase.login(
                        when (val p = thirdPartyLoginPlatform) {
                            is ThirdPartyLoginPlatform.WECHAT -> when (uiState.value.isEmail) {
                                true -> EmailBindWechatStrategy(
                                    uiState.value.username,
                                    uiState.value.code,
                                    p
                                )

                                false -> PhoneBindWechatStrategy(
                                    uiState.value.username,
                                    uiState.value.code,
                                    p, uiState.value.region
                                )
                            }

                            is ThirdPartyLoginPlatform.FACEBOOK -> BindFacebookStrategy(
                                p, uiState.value.username, uiState.value.code,
                                uiState.value.isEmail
                            )

                            is ThirdPartyLoginPlatform.GOOGLE -> {
                                // Google has no binding path. Reaching this line throws
                                // IllegalArgumentException inside the launched coroutine instead
                                // of emitting an error event.
                                throw IllegalArgumentException("google bind email is impossible")
                            }

                            is ThirdPartyLoginPlatform.CTID -> when (uiState.value.isEmail) {
                                true -> EmailBindCTIDStrategy(
                                    uiState.value.username,
                                    uiState.value.code,
                                    p
                                )

                                false -> PhoneBindCTIDStrategy(
                                    uiState.value.username,
                                    uiState.value.code,
                                    p, uiState.value.region
                                )
                            }
                        },
                        0
                    )
                )
            )

            else -> handleEvent(CombinedLoginEvent(ErrorResult(StringResource(R.string.zenreno_accounts_error_unknown))))
        }
        // Clears loading after whichever branch completed normally.
        showLoading(false)
    }

    /**
     * Passes the given version straight to loginUseCase.retry and forwards its result as a login
     * event.
     */
    fun retryLogin(version: Int) = viewModelScope.launch {
        showLoading(true)
        handleEvent(CombinedLoginEvent(loginUseCase.retry(version)))
        showLoading(false)
    }

    /**
     * If the default region is CN and selectedIndex is 0 or below, the US region is used instead.
     * For example, a CN default with index 0 becomes US. checkNotNull throws IllegalStateException
     * when findRegion has no US entry.
     */
    fun start(isEmail: Boolean) = viewModelScope.launch {
        accountRepo.getDefaultRegion().let { region ->
            val realRegion =
                if (region.isCN() && dataCenterProvider.selectedIndex <= 0) checkNotNull(
                    accountRepo.findRegion(
                        Region.US
                    )
                ) else region
            // Sets region and defaultRegion to the same value, so a later setRegion changes only
            // region.
            updateState {
                it.copy(region = realRegion, defaultRegion = realRegion, isEmail = isEmail)
            }
        }
    }

    /**
     * Builds a new Region from the picked values, and defaultRegion stays as it was.
     */
    fun setRegion(dialingCode: String, domainCode: String, regionName: String) {
        updateState {
            it.copy(
                region = Region(
                    dialingCode,
                    domainCode,
                    regionName
                )
            )
        }
    }

    /** Binds by email instead of phone, or back (the flag beside the account of a WeChat or CTID binding). */
    fun switchBindMode(platform: ThirdPartyLoginPlatform) {
        // Besides switchBindMode, only outside code writes this field, because it is public.
        thirdPartyLoginPlatform = platform
        // Flips the flag rather than setting it, so two calls in a row restore the original mode.
        updateState { it.copy(isEmail = !it.isEmail) }
    }

    /**
     * Stored as typed with no validation here. getValidateCode and next read it.
     */
    fun onUserNameChanged(username: String) {
        updateState { it.copy(username = username) }
    }

    /**
     * Read by next() for both validation and the binding strategies.
     */
    fun onValidateCodeChanged(code: String) {
        updateState { it.copy(code = code) }
    }

    /**
     * Read by getValidateCode and the CONNECT branch of next(). Accessing it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var thirdPartyLoginPlatform: ThirdPartyLoginPlatform

}
