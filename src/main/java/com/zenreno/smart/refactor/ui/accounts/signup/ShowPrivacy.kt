/*
 * Works like showAgreement but emits GotoPrivacyPageEvent for the region that withRegion supplies,
 * and Region.DEFAULT gives the same message action.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.extensions.StringResource
import com.zenreno.smart.refactor.ui.CombinedLoginEvent
import com.zenreno.smart.refactor.ui.CombinedValidateCodeEvent
import com.zenreno.smart.refactor.usecase.ShowMessageAction

suspend fun BaseSignupViewModel.showPrivacy() {
    withRegion {
        // Navigation goes out as a CombinedLoginEvent and the fallback as a
        // CombinedValidateCodeEvent, so the two travel in different event wrappers.
        if(it != Region.DEFAULT){
            combineEvent(
                CombinedLoginEvent(GotoPrivacyPageEvent(it))

            )
        }else{
            combineEvent(
                CombinedValidateCodeEvent(ShowMessageAction(StringResource(2131821494)))
            )
        }
    }
}
