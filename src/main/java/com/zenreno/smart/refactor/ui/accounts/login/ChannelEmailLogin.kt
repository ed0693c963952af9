/*
 * Contract for attaching an email login fragment and for binding its view binding to the view
 * model.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import viewbinding.EmailLoginBinding

interface ChannelEmailLogin {

    fun bindFragment(fragment: EmailLoginFragment)

    fun bindViewModel(
        binding: EmailLoginBinding,
        viewModel: EmailLoginViewModel
    )
}
