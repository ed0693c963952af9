/*
 * Forwards each ValidateBtnState with the held binding to the fragment's
 * channelPhoneLoginDelegate.applySmsState, and looks the delegate up on the fragment at every
 * call.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState
import viewbinding.PhoneLoginBinding

internal class PhoneLoginFragmentSmsBtnStateAction(
    private val fragment: PhoneLoginFragment,
    private val binding: PhoneLoginBinding
) : (ValidateBtnState) -> Unit {
    override fun invoke(it: ValidateBtnState) {
        fragment.channelPhoneLoginDelegate.applySmsState(binding, it)
    }
}
