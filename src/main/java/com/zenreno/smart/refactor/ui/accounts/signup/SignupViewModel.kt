package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.ui.BaseEvent

interface SignupViewModel {

    /**
     * Marker type for signup events; adds nothing to BaseEvent itself.
     */
    interface Event : BaseEvent

}
