package com.zenreno.smart.refactor.ui.accounts.login

import viewbinding.EmailLoginBinding

/**
 * The sign-in channels of this build beside email and password. The build offers no third-party buttons on the email
 * page, so the page and its view model are only kept for the channel's callbacks.
 */
class ChannelEmailLoginImpl : ChannelEmailLogin {
    var fragment: EmailLoginFragment? = null
        private set
    var viewModel: EmailLoginViewModel? = null
        private set

    override fun bindFragment(fragment: EmailLoginFragment) {
        this.fragment = fragment
    }

    override fun bindViewModel(binding: EmailLoginBinding, viewModel: EmailLoginViewModel) {
        this.viewModel = viewModel
    }
}
