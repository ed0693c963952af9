/*
 * Runs the first-use agreement block in a coroutine that is cancelled along with the view model's
 * scope.
 */
package com.zenreno.smart.refactor.ui.splash

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun SplashViewModel.onFirstTimeAgreementAgreed(agreed: Boolean) {
    viewModelScope.launch {
        onFirstTimeAgreementAgreedBlock(this@onFirstTimeAgreementAgreed)
    }
}
