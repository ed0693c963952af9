package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import com.zenreno.smart.refactor.data.models.Region

// create lambda Function1, invoke: (PasswordSetupState) -> Region?
internal object RegionGetter : (PasswordSetupState) -> Region? {
    /**
     * Selector for the current region; a null value is returned unchanged.
     */
    override fun invoke(state: PasswordSetupState): Region? = state.region
}
