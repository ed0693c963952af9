/*
 * Forwards each Boolean with the held binding to the fragment's
 * channelPhoneLoginDelegate.setSmsVisible, and reads the delegate from the fragment on every call.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import viewbinding.PhoneLoginBinding

/**
 * ラムダ `{ channelPhoneLoginDelegate.setSmsVisible(binding, it) }`。
 */
internal class PhoneLoginFragmentSetSmsVisible(
    private val fragment: PhoneLoginFragment,
    private val binding: PhoneLoginBinding
) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.channelPhoneLoginDelegate.setSmsVisible(binding, it)
    }
}
