package com.zenreno.smart.refactor.ui.accounts.login

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.zenreno.smart.refactor.data.models.Region

/** The second step's arguments: the account that signs in (empty when none is known), whether it is a new account, and its region. */
data class SecondaryVerificationFragmentArgs(val userName: String = "", val isSignUp: Boolean = false, val region: Region? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SecondaryVerificationFragmentArgs(
            bundle.getString("userName").orEmpty(), bundle.getBoolean("isSignUp"), BundleCompat.getParcelable(bundle, "region", Region::class.java),
        )
    }
}
