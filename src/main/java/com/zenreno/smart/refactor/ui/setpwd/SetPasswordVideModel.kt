/*
 * Keeps the set-password screen's state and submits the typed password through the user
 * repository, ending in a success event or a tip event built from the error. The input and toggle
 * handlers only copy fields in the state, and setPassword raises the loading flag around the
 * repository call.
 */
package com.zenreno.smart.refactor.ui.setpwd

import androidx.lifecycle.viewModelScope
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
import com.zenreno.smart.refactor.extensions.toTips
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.EventViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SetPasswordVideModel @Inject constructor(
    private val userRepository: UserInfoRepository,
) : EventViewModel<SetPasswordUiState>(SetPasswordUiState("", false, true)) {

    fun setLoading(value: Boolean) {
        mutableState.update {
            it.copy(
                isLoading = value
            )
        }
    }

    fun setPassword() {
        viewModelScope.launch {
            // The password is read once before the call, so edits made while the request runs are
            // not sent.
            val password = state.value.password
            setLoading(true)
            val result = userRepository.setPassword(password)
            // Loading is cleared on either result before the event goes out.
            result.onSuccess {
                setLoading(false)
                sendEvent(SetPasswordSuccessEvent)
            }
            result.onFailure {
                setLoading(false)
                sendEvent(SetPasswordTipEvent(it.toTips()))
            }
        }
    }

    fun togglePasswordHidden() {
        mutableState.update { it.copy(passwordIsHidden = !it.passwordIsHidden) }
    }

    fun onPasswordNewInputChanged(password: String) {
        mutableState.update { it.copy(password = password) }
    }

    interface Event : BaseEvent
}
