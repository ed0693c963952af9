package com.zenreno.smart.refactor.ui.accounts.login

import android.os.Bundle
import androidx.navigation.NavArgs

/** The phone login page's arguments: a WeChat sign-in's channel token, when the page opens to finish one. */
data class PhoneLoginFragmentArgs(val channelToken: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PhoneLoginFragmentArgs(bundle.getString("channelToken"))
    }
}
