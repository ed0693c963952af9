package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.ui.BaseEvent

/** The email login form: what the user typed and the region of the account. */
data class LoginState(
    val isLoading: Boolean,
    val username: String,
    val region: Region,
    val password: String,
) {
    val userName: String get() = username

    /** Login is offered once both fields are filled. */
    val loginEnable: Boolean get() = username.isNotBlank() && password.isNotEmpty()
}

typealias EmailLoginState = LoginState

/** The email login page's one-off events. */
interface UIEvent : BaseEvent
