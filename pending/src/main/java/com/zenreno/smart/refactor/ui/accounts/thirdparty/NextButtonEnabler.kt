/*
 * Applies a boolean to the next button's enabled property, so an observed flag drives the button
 * directly.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import viewbinding.ThirdPartyBindBinding

internal class NextButtonEnabler(
    private val binding: ThirdPartyBindBinding
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        binding.nextButton.setEnabled(enabled)
    }
}
