package com.zenreno.smart.refactor.ui.accounts.thirdparty

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform

/** The binding page's arguments (see ThirdPartyLoginArgs): the third-party account to bind, and whether a new account is made for it. */
data class ThirdPartyBindFragmentArgs(val thirdPartyLoginPlatform: ThirdPartyLoginPlatform, val isNewUser: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ThirdPartyBindFragmentArgs(
            checkNotNull(BundleCompat.getParcelable(bundle, "platform", ThirdPartyLoginPlatform::class.java)), bundle.getBoolean("isNewUser")
        )
    }
}
