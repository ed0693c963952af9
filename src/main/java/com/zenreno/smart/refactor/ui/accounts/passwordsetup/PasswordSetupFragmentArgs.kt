package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import kotlinx.parcelize.Parcelize

/**
 * What password setup is for ([mode]) and for whom: the account name ([username]; [isPhoneNumberWithCode]: shown as it
 * is, as an email is, rather than with its region's dialing code), its [region], the [code] sent to it, and the agreement
 * version the user accepted ([userAgreementVersion], 0: the region's latest).
 */
data class PasswordSetupFragmentArgs(
    val isPhoneNumberWithCode: Boolean,
    val code: String,
    val region: Region?,
    val username: String,
    val userAgreementVersion: Int,
    val mode: PasswordSetupFragment.Mode,
    val fromPersonalSafety: Boolean = false,
) : NavArgs {
    fun toBundle() = bundleOf(
        "isPhoneNumberWithCode" to isPhoneNumberWithCode, "code" to code, "region" to region, "username" to username,
        "userAgreementVersion" to userAgreementVersion, "mode" to mode, "fromPersonalSafety" to fromPersonalSafety,
    )

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PasswordSetupFragmentArgs(
            bundle.getBoolean("isPhoneNumberWithCode"), bundle.getString("code").orEmpty(), BundleCompat.getParcelable(bundle, "region", Region::class.java),
            bundle.getString("username").orEmpty(), bundle.getInt("userAgreementVersion"),
            BundleCompat.getParcelable(bundle, "mode", PasswordSetupFragment.Mode::class.java)!!, bundle.getBoolean("fromPersonalSafety"),
        )
    }
}

/** Goes on to password setup with [args]. */
data class PasswordSetupDirections(val args: PasswordSetupFragmentArgs) : NavDirections {
    override val actionId get() = R.id.password_setup
    override val arguments get() = args.toBundle()
}

/** A new account's password (sign-up). */
@Parcelize
object Register : PasswordSetupFragment.Mode

/** The password of an account that has none yet. */
@Parcelize
object SetPassword : PasswordSetupFragment.Mode

/** A forgotten password, reset with the code sent to the account. */
@Parcelize
object ResetPassword : PasswordSetupFragment.Mode

/** A new account for a third-party account ([platform]). */
@Parcelize
data class ThirdPartyLoginRequest(val platform: ThirdPartyLoginPlatform) : PasswordSetupFragment.Mode
