package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.extensions.Tips
import com.zenreno.smart.refactor.ui.BaseEvent

/**
 * The password typed twice, the account's region and the agreements' box (where the page asks for it). A password is
 * weak ([isPasswordLowLevel]) below [MIN_LENGTH] characters or without both letters and digits, too long above
 * [MAX_LENGTH]; it may be committed only when it is neither and both fields match.
 */
data class PasswordSetupState(
    val isLoading: Boolean = false,
    val newPassword: String = "",
    val passwordRepeat: String = "",
    val region: Region? = null,
    val defaultRegion: Region? = null,
    val needsAgreement: Boolean = false,
    val isAgreementChecked: Boolean = false,
) {
    val password get() = newPassword
    val password2 get() = passwordRepeat

    val isPasswordLowLevel get() = newPassword.isNotEmpty() && (newPassword.length < MIN_LENGTH || newPassword.none { it.isLetter() } || newPassword.none { it.isDigit() })

    val isPasswordTooLong get() = newPassword.length > MAX_LENGTH

    val isCommitButtonEnabled
        get() = newPassword.isNotEmpty() && newPassword == passwordRepeat && !isPasswordLowLevel && !isPasswordTooLong &&
            (!needsAgreement || isAgreementChecked) && !isLoading

    fun showLoadingState(show: Boolean) = copy(isLoading = show)

    companion object {
        const val MIN_LENGTH = 6
        const val MAX_LENGTH = 20
    }
}

typealias UiEffect = PasswordSetupViewModel.Event

/** The password is set (and, for a new account, the user signed in): the page closes. */
object CloseEvent : PasswordSetupViewModel.Event

/** Why setting the password failed. */
data class MessageEvent(val message: Tips) : PasswordSetupViewModel.Event
