/*
 * Asks the use case to send a registration code. Email signups use the stored region, and other
 * signups go through withRegion and the view model's scope. When the region is Region.DEFAULT, it
 * emits a message event instead.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.extensions.StringResource
import com.zenreno.smart.refactor.ui.CombinedValidateCodeEvent
import com.zenreno.smart.refactor.usecase.ShowMessageAction
import com.zenreno.smart.refactor.usecase.ValidateCodeUseCase
import androidx.lifecycle.viewModelScope

suspend fun BaseSignupViewModel.sendValidationCode(){
    val state = uiState.value
    if(state.region != Region.DEFAULT){
        if(isEmailSignup()){
            // The email path passes userName before the region and gets no coroutine scope.
            validateCodeUseCase.sendCode(
                state.userName,
                state.region,
                null,
                ValidateCodeUseCase.Type.REGISTER,
            )
        }else{
            // The non-email path passes the region first and hands viewModelScope to
            // sendCodeWithScope.
            withRegion {
                validateCodeUseCase.sendCodeWithScope(
                    it,
                    state.userName,
                    null,
                    ValidateCodeUseCase.Type.REGISTER,
                    viewModelScope
                )
            }
        }


    }else{
        combineEvent(
            CombinedValidateCodeEvent(ShowMessageAction(StringResource(2131821494)))
        )
    }
}
