/*
 * Opens the user agreement for the region that withRegion supplies by emitting an
 * AgreementPageRequest inside a CombinedLoginEvent. When that region is Region.DEFAULT, it emits a
 * message action instead.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.extensions.StringResource
import com.zenreno.smart.refactor.ui.CombinedLoginEvent
import com.zenreno.smart.refactor.ui.CombinedValidateCodeEvent
import com.zenreno.smart.refactor.usecase.ShowMessageAction

suspend fun BaseSignupViewModel.showAgreement() {
    withRegion {
        // This check uses the region that withRegion passes in, not uiState.region as next and
        // sendValidationCode do.
        if(it != Region.DEFAULT){
            combineEvent(
                CombinedLoginEvent(
                    AgreementPageRequest(
                        it
                    )
                )
            )
        }else{
            combineEvent(
                CombinedValidateCodeEvent(ShowMessageAction(StringResource(2131821494)))
            )
        }
    }
}
