package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.ui.BaseEvent

interface SignupViewModel {

    /**
     * Marker type for signup events; adds nothing to BaseEvent itself.
     */
    interface Event : BaseEvent

}

/** The user opens the agreements of [region] (the user agreement). */
data class AgreementPageRequest(val region: Region) : SignupViewModel.Event
