/*
 * Backs a login screen that lets the user sign in with a username and a region, by SMS code or
 * password, or through a third-party platform. The UI setters pass small reducer objects to
 * setState. The suspend actions first resolve the region through AccountRepository, then hand a
 * request to LoginUseCase or ValidateCodeUseCase. Every result reaches the view as a one-off
 * ViewEvent, and showLoading wraps each login or agreement call. Verification-code events come in
 * through a collector started in init, and start has to run to fill in the region and username.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.lifecycle.viewModelScope
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.data.models.isEmail
import com.zenreno.smart.refactor.data.models.isTW
import com.zenreno.smart.refactor.data.repo.AccountRepository
import com.zenreno.smart.refactor.data.repo.findRegion
import com.zenreno.smart.refactor.data.repo.getAccount
import com.zenreno.smart.refactor.data.repo.getDefaultRegion
import com.zenreno.smart.refactor.extensions.StringResource
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.BaseViewModel
import com.zenreno.smart.refactor.ui.ShowMessageEvent
import com.zenreno.smart.refactor.ui.ViewEvent
import com.zenreno.smart.refactor.ui.accounts.LoginStatusInitial
import com.zenreno.smart.refactor.usecase.CountDownEvent
import com.zenreno.smart.refactor.usecase.CtidLoginRequest
import com.zenreno.smart.refactor.usecase.ErrorResult
import com.zenreno.smart.refactor.usecase.FacebookLoginRequest
import com.zenreno.smart.refactor.usecase.GoogleLoginRequest
import com.zenreno.smart.refactor.usecase.LoginUseCase
import com.zenreno.smart.refactor.usecase.PasswordLoginRequest
import com.zenreno.smart.refactor.usecase.ShowDialogEvent
import com.zenreno.smart.refactor.usecase.ShowMessageAction
import com.zenreno.smart.refactor.usecase.SmsLoginRequest
import com.zenreno.smart.refactor.usecase.ValidateCodeSuccessEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeUseCase
import com.zenreno.smart.refactor.usecase.WechatLoginRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Until start replaces them, the initial state holds empty Region objects and blank fields, and
 * password login is the selected mode.
 */
@HiltViewModel
class PhoneLoginViewModel @Inject constructor(
    private val accountRepo: AccountRepository,
    private val validateUseCase: ValidateCodeUseCase,
    private val loginUseCase: LoginUseCase,
) : BaseViewModel<PhoneLoginUiState, PhoneLoginViewModel.Event>(
    PhoneLoginUiState(
        defaultRegion = Region(),
        region = Region(),
        username = "",
        smsCode = "",
        password = "",
        isSmsLogin = false,
        loading = false,
        loginStatus = LoginStatusInitial
    )
) {

    init {
        viewModelScope.launch {
            // Runs for the whole life of viewModelScope. Countdown ticks and a code success both
            // reset the login status, and countdown ticks are also stored as smsBtnState. A
            // ShowDialogEvent becomes an error status, and any other event goes to the view
            // unchanged.
            validateUseCase.events.collect { event ->
                when (event) {
                    is CountDownEvent,
                    ValidateCodeSuccessEvent -> setState(ResetLoginStatus)
                        .also { if (event is CountDownEvent) setState { copy(smsBtnState = event) } }

                    is ShowDialogEvent -> setState(SetLoginStatusError(event))

                    else -> sendEvent(ViewEvent(event))
                }
            }
        }
    }

    /**
     * Looks up the region in the repository and passes the resolved region to onRegionFound. If
     * the lookup returns nothing, the default onNotFound shows a message built from a string
     * resource.
     */
    suspend fun checkRegion(
        region: Region = uiState.value.region,
        onNotFound: suspend () -> Unit = {
            sendEvent(ShowMessageEvent(ShowMessageAction(StringResource(2131820982))))
        },
        onRegionFound: suspend (Region) -> Unit
    ) {
        // onRegionFound returns Unit, which is never null, so the elvis branch runs only when
        // findRegion returns null.
        accountRepo.findRegion(region)?.let { actualRegion ->
            if (actualRegion != region) {
                // Writes the repository's version back into state only when it differs from the
                // given region.
                setState { copy(region = actualRegion) }
            }
            onRegionFound(actualRegion)
        } ?: onNotFound()
    }

    override fun showLoading(show: Boolean) {
        setState { copy(loading = show) }
    }

    /**
     * Fills in the state from the stored account and the default region, so it must be called
     * before login or getSmsCode relies on region.
     */
    override fun start() {
        viewModelScope.launch {
            val account = accountRepo.getAccount()
            val defaultRegion = accountRepo.getDefaultRegion()
            setState {
                // For an email account, or when the account region or the default region is TW,
                // the username is cleared and the default region is used. Otherwise the account's
                // region and username are filled in.
                if (isEmail(account) || isTW(account.region) || isTW(defaultRegion)) {
                    copy(defaultRegion = defaultRegion, region = defaultRegion, username = "")
                } else {
                    copy(
                        defaultRegion = defaultRegion,
                        region = account.region,
                        username = account.userName
                    )
                }
            }
        }
    }

    fun setUserName(username: String) {
        setState(SetUserName(username))
    }

    fun setPwd(pwd: String) {
        setState(SetPassword(pwd))
    }

    fun setSMSCode(smsCode: String) {
        setState(SetSmsCode(smsCode))
    }

    fun setRegion(dialingCode: String, domainCode: String, regionName: String) {
        setState(SetRegion(dialingCode, domainCode, regionName))
    }

    fun toggleSMSLoginMode() {
        setState(ToggleSmsLoginMode)
    }

    /**
     * Turns the platform into its request type and sends the result to the view. version defaults
     * to 0, which is the same value login() passes.
     */
    fun loginByThirdPlatform(platform: ThirdPartyLoginPlatform, version: Int = 0) {
        viewModelScope.launch {
            showLoading(true)
            // The when statement is exhaustive over these four cases. WECHAT passes only its
            // platformInfo, while the other three pass the whole platform object.
            val loginRequest = when (platform) {
                is ThirdPartyLoginPlatform.FACEBOOK -> FacebookLoginRequest(platform)
                is ThirdPartyLoginPlatform.GOOGLE -> GoogleLoginRequest(platform)
                is ThirdPartyLoginPlatform.WECHAT -> WechatLoginRequest(platform.platformInfo)
                is ThirdPartyLoginPlatform.CTID -> CtidLoginRequest(platform)
            }

            val result = loginUseCase.login(loginRequest, version)
            sendEvent(ViewEvent(result))

            showLoading(false)
        }
    }

    fun getAgreementVersionAndLogin() {
        viewModelScope.launch {
            showLoading(true)
            // Unlike the default, an unknown region falls back to the agreement version of
            // defaultRegion, so the view still gets an event.
            checkRegion(onNotFound = {
                val event = loginUseCase.getAgreementVersion(uiState.value.defaultRegion)
                sendEvent(ViewEvent(event))
            }, onRegionFound = { region ->
                val event = loginUseCase.getAgreementVersion(region)
                sendEvent(ViewEvent(event))
            })
            showLoading(false)
        }
    }

    /**
     * Requests an SMS code for the resolved region and current username, and passes viewModelScope
     * to the use case. The loading flag is not set here, and the countdown comes back through the
     * collector in init.
     */
    fun getSmsCode() {
        viewModelScope.launch {
            checkRegion(onRegionFound = { region ->
                val username = uiState.value.username
                validateUseCase.sendCode(region, username, null, ValidateCodeUseCase.Type.LOGIN, viewModelScope)
            })
        }
    }

    fun login() {
        viewModelScope.launch {
            showLoading(true)
            // A snapshot taken before checkRegion. The request therefore uses the region passed to
            // the callback, not region from this snapshot.
            val uiState = uiState.value
            checkRegion(onRegionFound = { region ->
                val loginRequest = if (uiState.isSmsLogin) {
                    SmsLoginRequest(uiState.username, uiState.smsCode, region)
                } else {
                    PasswordLoginRequest(uiState.username, uiState.password, region)
                }

                val event = loginUseCase.login(loginRequest, 0)
                sendEvent(ViewEvent(event))
            })
            showLoading(false)
        }
    }

    /**
     * Asks the use case to retry with the given version and sends its result to the view, without
     * resolving the region again.
     */
    fun retryLogin(version: Int) {
        viewModelScope.launch {
            showLoading(true)
            sendEvent(ViewEvent(loginUseCase.retry(version)))
            showLoading(false)
        }
    }

    /**
     * Marker type for events specific to this screen.
     */
    interface Event : BaseEvent

}
