/*
 * Boolean callback that copies each value onto the signup next button's isEnabled, so the button
 * follows whatever state it is given.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import viewbinding.FragmentSignupBinding

internal class NextButtonEnabledSetter(
    private val fragment: BaseSignupFragment,
    private val signupBinding: FragmentSignupBinding,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        signupBinding.nextButton.isEnabled = enabled
    }
}
