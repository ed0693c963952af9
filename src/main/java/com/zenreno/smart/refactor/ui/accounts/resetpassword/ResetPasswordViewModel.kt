/*
 * Runs the reset-password page: it holds the page state, fills it from the saved account and
 * default region, and sends or checks a verification code by email or by phone. start must run
 * first, because it sets the email flag that the other actions branch on and starts collecting the
 * use case's events. Results arrive only as those events, which onValidateCodeEvent turns into
 * loading, an error status or forwarded one-off events.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import androidx.lifecycle.viewModelScope
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.isEmail
import com.zenreno.smart.refactor.data.models.isTW
import com.zenreno.smart.refactor.data.repo.AccountRepository
import com.zenreno.smart.refactor.data.repo.findRegion
import com.zenreno.smart.refactor.data.repo.getAccount
import com.zenreno.smart.refactor.data.repo.getDefaultRegion
import com.zenreno.smart.refactor.extensions.StringResource
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.BaseViewModel
import com.zenreno.smart.refactor.ui.accounts.LoginStatusError
import com.zenreno.smart.refactor.ui.accounts.LoginStatusIdle
import com.zenreno.smart.refactor.usecase.ShowMessageAction
import com.zenreno.smart.refactor.usecase.LoadingEvent
import com.zenreno.smart.refactor.usecase.ResetPasswordEvent
import com.zenreno.smart.refactor.usecase.ResetPasswordEvent2
import com.zenreno.smart.refactor.usecase.ShowDialogEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import delegate.BooleanPropertyDelegate
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Initial state is two empty regions, idle status, an empty username and code, and both flags
 * false. The arguments are positional, so their order must match the state's constructor.
 */
@HiltViewModel
class ResetPasswordViewModel @Inject constructor(
    private val accountRepo: AccountRepository,
    private val validateCodeUseCase: ValidateCodeUseCase,
) : BaseViewModel<ResetPasswordUiState, BaseEvent>(
    ResetPasswordUiState(
        Region(),
        Region(),
        LoginStatusIdle,
        "",
        "",
        false,
        false
    )
) {
    override fun showLoading(show: Boolean) {
        updateState {
            it.copy(isLoading = show)
        }
    }

    /**
     * start sets this flag, and requestSendValidateCode and next read it to choose between the
     * email and phone paths.
     */
    private var isEmail: Boolean by BooleanPropertyDelegate()

    private suspend fun checkRegion(
        region: Region,
        next: suspend () -> Unit,
        next2: suspend (Region) -> Unit
    ) {
        // Looks up the stored region that matches the picked one. A null result means no match, so
        // the fallback runs and next2 never does.
        val matchRegion = accountRepo.findRegion(region)
        if (matchRegion == null) {
            next()
            return
        }

        // When the lookup returns a region that is not equal to the picked one, the state takes
        // the matched region, and next2 gets the matched region rather than the picked one.
        if (matchRegion != region) {
            updateState {
                it.copy(region = matchRegion)
            }
        }
        next2(matchRegion)
    }

    /**
     * This checks the region the user picked. When there is no match, a message
     * is shown and block never runs.
     */
    private suspend fun withRegionCheck(block: suspend (Region) -> Unit) {
        // The region is read from the state when the check runs, so it reflects the latest
        // setRegion call.
        checkRegion(uiState.value.region, {
            emit(ShowMessageAction(StringResource(2131820982)))
        }, block)
    }

    fun setRegion(dialingCode: String, domainCode: String, regionName: String) {
        updateState(SetRegionUpdate(dialingCode, domainCode, regionName))
    }

    fun setUsername(username: String) {
        updateState(SetUsernameUpdate(username))
    }

    fun setValidateCode(code: String) {
        updateState(SetValidateCodeUpdate(code))
    }

    fun requestSendValidateCode() {
        viewModelScope.launch {
            // The email path skips the region check, while the phone path sends only after a
            // region match.
            if (isEmail) {
                validateCodeUseCase.sendEmailValidateCode(
                    uiState.value.username,
                    null,
                    null,
                    ValidateCodeUseCase.Type.FORGET_PASSWORD
                )
            } else {
                withRegionCheck {
                    validateCodeUseCase.sendValidateCode(
                        it,
                        uiState.value.username,
                        null,
                        ValidateCodeUseCase.Type.FORGET_PASSWORD
                        , viewModelScope
                    )
                }
            }
        }
    }


    fun next() {
        viewModelScope.launch {
            // Username and code are captured once at launch, while the region is read from the
            // state inside withRegionCheck.
            val state = uiState.value
            if (isEmail) {
                validateCodeUseCase.validateEmailCode(
                    null,
                    ValidateCodeUseCase.Type.FORGET_PASSWORD,
                    state.username,
                    state.validateCode,
                )
            } else {
                withRegionCheck {
                    validateCodeUseCase.validateCode(
                        it,
                        ValidateCodeUseCase.Type.FORGET_PASSWORD,
                        state.username,
                        state.validateCode,
                    )
                }
            }
        }
    }


    fun start(isEmail: Boolean) {
        this.isEmail = isEmail
        viewModelScope.launch {
            val account = accountRepo.getAccount()
            val region = accountRepo.getDefaultRegion()
            if (!isEmail) {
                updateState {
                    // Account values are prefilled only for a phone account when neither the
                    // account's region nor the default region passes isTW. Otherwise the default
                    // region is used with an empty username.
                    if (!account.isEmail() && !account.region.isTW() && !region.isTW()) {
                        it.copy(
                            defaultRegion = region,
                            region = account.region, username = account.userName, isEmail = false
                        )
                    } else {
                        it.copy(defaultRegion = region, region = region, username = "", isEmail = false)
                    }
                }
            } else {
                // On the email page the region comes from the account, but the username is kept
                // only if the account is an email account.
                updateState {
                    it.copy(
                        defaultRegion = region,
                        region = account.region, username = if (account.isEmail()) {
                            account.userName
                        } else "", isEmail = true
                    )
                }
            }
            // collect suspends for as long as viewModelScope lives, so this coroutine keeps
            // handling use-case events. It begins only after the account state is filled.
            validateCodeUseCase.events.collect { onValidateCodeEvent(it) }
        }
    }

    /**
     * Sends a one-off event to the page through the base class instead of changing state.
     */
    private suspend fun emit(event: Any) = sendEvent(event)

    /** What sending and checking the code tells the page: a right code goes on to the new password. */
    private suspend fun onValidateCodeEvent(event: ValidateCodeUseCase.Event) {
        when (event) {
            is LoadingEvent -> showLoading(event.show)
            is ShowDialogEvent -> updateState { it.copy(status = LoginStatusError(event.errorCode)) }
            is ShowMessageAction -> emit(event)
            is ResetPasswordEvent2 -> emit(ResetPasswordEvent(0, event.region, event.account, event.code))
            else -> {}
        }
    }
}
