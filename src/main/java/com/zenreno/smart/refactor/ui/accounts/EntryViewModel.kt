/*
 * Turns signup and login clicks into navigation events. Each click launches a coroutine on
 * viewModelScope and fetches the account from AccountRepository. It reads the account's preferred
 * signup or login type and sends at most one EntryEvents value through sendEvent. Types without a
 * branch send nothing.
 */
package com.zenreno.smart.refactor.ui.accounts

import androidx.lifecycle.viewModelScope
import com.zenreno.smart.refactor.data.models.LoginType
import com.zenreno.smart.refactor.data.models.SignupType
import com.zenreno.smart.refactor.data.models.preferredLoginType
import com.zenreno.smart.refactor.data.models.preferredSignupType
import com.zenreno.smart.refactor.data.repo.AccountRepository
import com.zenreno.smart.refactor.data.repo.getAccount
import com.zenreno.smart.refactor.data.repo.region.CountryRepository
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.BaseUiState
import com.zenreno.smart.refactor.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class EntryViewModel @Inject constructor(
    private val accountRepo: AccountRepository,
    countryUseCase: CountryRepository,
) : BaseViewModel<BaseUiState, EntryEvents>(BaseUiState(isLoading = false)) {

    interface Event : BaseEvent

    init {
        // Load the account up front so later clicks find it ready
        viewModelScope.launch {
            val account = accountRepo.getAccount()

        }
    }

    /**
     * Loading is never shown here: this no-op override leaves the state at its initial isLoading =
     * false.
     */
    override fun showLoading(show: Boolean) = Unit

    fun onSignupClick() {
        viewModelScope.launch {
            val account = accountRepo.getAccount()
            // Email and email-only signup both send NavigateToRegisterEvent, and phone signup
            // sends NavigateToResetEvent. Any other type is ignored, so the click has no effect.
            when (val preferredSignupType = account.preferredSignupType) {
                SignupType.TYPE_EMAIL, SignupType.TYPE_ONLY_EMAIL -> {
                    sendEvent(EntryEvents.NavigateToRegisterEvent)
                }

                SignupType.TYPE_PHONE -> {
                    sendEvent(EntryEvents.NavigateToResetEvent)
                }
                else -> Unit
            }

        }


    }

    fun onLoginClick() {
        viewModelScope.launch {
            val account = accountRepo.getAccount()
            // Only phone and email login types produce an event. Every other value falls through
            // to Unit, and the click is dropped.
            when (val preferredLoginType = account.preferredLoginType) {
                LoginType.TYPE_PHONE -> {
                    sendEvent(EntryEvents.NavigateToPhoneLogin)
                }

                LoginType.TYPE_EMAIL -> {
                    sendEvent(EntryEvents.NavigateToEmailLogin)
                }

                else -> Unit
            }

        }
    }
}
