/*
 * Callback for the check action that reports whether the view model's current region is
 * Region.DEFAULT and, only in that case, launches onCheckClickedCoroutine in the view model's
 * scope.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import androidx.lifecycle.viewModelScope
import com.zenreno.smart.refactor.data.models.Region
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

internal class BaseSignupFragmentSetupViews7(receiver: BaseSignupViewModel) :
    FunctionReferenceImpl(0, receiver, BaseSignupViewModel::class.java, "onCheckClicked",
        "onCheckClicked()Z", 0), Function0<Boolean> {
    public override fun invoke(): Boolean {
        val receiver = this.receiver as BaseSignupViewModel
        // Reads the state snapshot once, so a later region change does not alter the returned
        // answer.
        val isDefaultRegion = (receiver.uiState.value as SignupUiState).region == Region.DEFAULT
        if (isDefaultRegion) {
            receiver.viewModelScope.launch {
                receiver.onCheckClickedCoroutine()
            }

        }
        // True means the check was started, not that it has finished; false means nothing was
        // launched.
        return isDefaultRegion
    }

}
