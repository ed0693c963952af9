/*
 * Selector that returns a PasswordSetupState's defaultRegion, passing through null when no default
 * is set.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import com.zenreno.smart.refactor.data.models.Region

// create lambda Function1, invoke: (PasswordSetupState) -> Region?
internal object DefaultRegionGetter : (PasswordSetupState) -> Region? {
    override fun invoke(state: PasswordSetupState): Region? = state.defaultRegion
}
