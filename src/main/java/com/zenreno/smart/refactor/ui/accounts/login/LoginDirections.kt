package com.zenreno.smart.refactor.ui.accounts.login

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.PasswordSetupArgs

/** Where the login pages go next, with what they hand over. */
object LoginDirections {
    /** Password setup for a third-party account, with the email it came with. */
    fun withEmail(args: PasswordSetupArgs, email: String?): NavDirections = object : NavDirections {
        override val actionId = R.id.password_setup
        override val arguments: Bundle = bundleOf("platform" to args.platform, "email" to email)
    }
}

/** Binding a third-party account (or the CTID sign-in with its business number) to an account. */
data class ThirdPartyLoginArgs(val platform: ThirdPartyLoginPlatform?, val bizSeq: String? = null) : NavDirections {
    constructor(bizSeq: String) : this(null, bizSeq)

    override val actionId get() = R.id.third_party_bind
    override val arguments get() = bundleOf("platform" to platform, "bizSeq" to bizSeq)
}

/** The second step of a sign-in (a code sent to the account), or setting its password first. */
data class LoginPendingArgs(val needSetPwd: Boolean, val account: String, val region: Region? = null) : NavDirections {
    override val actionId get() = R.id.secondary_verification
    override val arguments get() = bundleOf("needSetPwd" to needSetPwd, "userName" to account, "region" to region)
}
