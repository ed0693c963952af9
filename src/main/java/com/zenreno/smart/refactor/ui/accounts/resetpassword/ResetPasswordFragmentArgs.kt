package com.zenreno.smart.refactor.ui.accounts.resetpassword

import android.os.Bundle
import androidx.navigation.NavArgs

/** The reset page's argument: whether the account is an email (else a phone number). */
data class ResetPasswordFragmentArgs(val isEmail: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ResetPasswordFragmentArgs(bundle.getBoolean("isEmail"))
    }
}
