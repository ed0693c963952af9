/*
 * Runs the second-step login screen. It keeps one UI state holding the user name, code, region,
 * email flag, login status, loading flag and countdown. Code sends go through ValidateCodeUseCase,
 * and login attempts go through LoginUseCase. Each login result is wrapped as a combined event and
 * passed to handleEvent. The init block collects validate-code events for the life of
 * viewModelScope. start should be called before sendVerificationCode or login, since both read
 * userName, region and isEmail from the current state, and userName starts empty.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.lifecycle.viewModelScope
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.repo.AccountRepository
import com.zenreno.smart.refactor.ui.BaseViewModel
import com.zenreno.smart.refactor.ui.CombinedLoginEvent
import com.zenreno.smart.refactor.ui.CombinedValidateCodeEvent
import com.zenreno.smart.refactor.ui.accounts.LoginStatusCodeSent
import com.zenreno.smart.refactor.ui.accounts.LoginStatusError
import com.zenreno.smart.refactor.ui.accounts.LoginStatusIdle
import com.zenreno.smart.refactor.usecase.EmailLoginRequest
import com.zenreno.smart.refactor.usecase.CountDownEvent
import com.zenreno.smart.refactor.usecase.LoginEvent
import com.zenreno.smart.refactor.usecase.LoginRequest
import com.zenreno.smart.refactor.usecase.LoginUseCase
import com.zenreno.smart.refactor.usecase.PhoneLoginRequest
import com.zenreno.smart.refactor.usecase.ShowDialogEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SecondaryVerificationViewModel @Inject constructor(
    accountRepo: AccountRepository,
    val validateCodeUseCase: ValidateCodeUseCase,
    val loginUseCase: LoginUseCase
): BaseViewModel<SecondaryVerificationUiState, LoginEvent>(
    SecondaryVerificationUiState(
        userName = "",
        verificationCode = "",
        loginStatus = LoginStatusIdle,
        isLoading = false,
        region = Region(),
        isEmail = false
    )
) {

    init {
        // Reflects the verification code events in the login status
        viewModelScope.launch {
            validateCodeUseCase.events.collect { event ->
                if (event is ShowDialogEvent) {
                    updateState { it.copy(loginStatus = LoginStatusError(event.message)) }
                } else if (event is ValidateCodeEvent) {
                    handleEvent(CombinedValidateCodeEvent(event))
                } else {
                    // A countdown event stores its remaining seconds and then falls through to the
                    // code-sent update, so every tick rewrites the login status as well.
                    if (event is CountDownEvent) updateState { it.copy(countdown = event.seconds) }
                    // Any event other than a dialog event or one for the page counts as a
                    // successful send, so a new event type would also show as code sent.
                    updateState { it.copy(loginStatus = LoginStatusCodeSent) }
                }
            }
        }
    }

    /**
     * Overrides the base hook so that loading only toggles the isLoading flag in state.
     */
    override fun showLoading(show: Boolean) {
        updateState { it.copy(isLoading = show) }
    }

    /**
     * Fetches the agreement version for the region currently in state and routes the result
     * through the same combined login handler as login and retryLogin.
     */
    fun getAgreementVersionAndLogin() {
        viewModelScope.launch {
            showLoading(true)
            val result = loginUseCase.fetchAgreementVersion(state.value.region)
            handleEvent(CombinedLoginEvent(result))
            showLoading(false)
        }
    }

    fun login() {
        viewModelScope.launch {
            showLoading(true)
            // Builds the request from a snapshot of state taken when the coroutine runs: email
            // requests carry no region, while phone requests carry the selected region.
            val request: LoginRequest = with(state.value) {
                if (isEmail) {
                    EmailLoginRequest(account = userName, code = verificationCode)
                } else {
                    PhoneLoginRequest(account = userName, code = verificationCode, region = region)
                }
            }
            val result = loginUseCase.login(request, 0)
            handleEvent(CombinedLoginEvent(result))
            showLoading(false)
        }
    }

    /**
     * The caller supplies the version, and the outcome goes to handleEvent exactly like a first
     * login attempt.
     */
    fun retryLogin(version: Int) {
        viewModelScope.launch {
            showLoading(true)
            val result = loginUseCase.retry(version)
            handleEvent(CombinedLoginEvent(result))
            showLoading(false)
        }
    }

    fun sendVerificationCode() {
        viewModelScope.launch {
            with(state.value) {
                if (isEmail) {
                    // Both branches ask for an AUTH-type code; only the phone path receives
                    // viewModelScope, so work started there is cancelled when the view model is
                    // cleared.
                    validateCodeUseCase.sendEmailCode(userName, null, null, ValidateCodeUseCase.Type.AUTH)
                } else {
                    validateCodeUseCase.sendPhoneCode(region, userName, null, ValidateCodeUseCase.Type.AUTH, viewModelScope)
                }
            }
        }
    }

    /**
     * Stores the code exactly as given, with no trimming or length check at this point.
     */
    fun setVerificationCode(code: String) {
        updateState { it.copy(verificationCode = code) }
    }

    /**
     * A null region keeps whatever region is already in state, which is Region() at first, while
     * userName and isEmail are always overwritten.
     */
    fun start(region: Region?, userName: String, isEmail: Boolean) {
        updateState {
            if (region != null) {
                it.copy(userName = userName, region = region, isEmail = isEmail)
            } else {
                it.copy(userName = userName, isEmail = isEmail)
            }
        }
    }
}
