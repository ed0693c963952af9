/*
 * Submits the entered code for registration. Email signups use the email path, and other signups
 * use the region-scoped path. When the region is Region.DEFAULT, it sends no request and emits a
 * message action instead.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.extensions.StringResource
import com.zenreno.smart.refactor.ui.CombinedValidateCodeEvent
import com.zenreno.smart.refactor.usecase.ShowMessageAction
import com.zenreno.smart.refactor.usecase.ValidateCodeUseCase

suspend fun BaseSignupViewModel.next() {
    // One snapshot of the state supplies region, userName and code, so all three come from the
    // same moment.
    val state = uiState.value
    if(state.region != Region.DEFAULT){
        // Email signups pass the region stored in the state to verifyCode. Other signups call
        // validateCode with the region that withRegion supplies as it.
        if(isEmailSignup()){
            validateCodeUseCase.verifyCode(
                state.region,
                ValidateCodeUseCase.Type.REGISTER,
                state.userName,
                state.code
            )

        }else{
            withRegion {
                validateCodeUseCase.validateCode(
                    it,
                    ValidateCodeUseCase.Type.REGISTER,
                    state.userName,
                    state.code,
                )
            }
        }

    }else{
        // With Region.DEFAULT no request is made, and only a message action is emitted.
        combineEvent(
            CombinedValidateCodeEvent(ShowMessageAction(StringResource(2131821494)))
        )
    }
}
