package com.zenreno.smart.refactor.ui.accounts.login

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.PasswordSetupArgs
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.PasswordSetupDirections
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.PasswordSetupFragmentArgs
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.ThirdPartyLoginRequest

/** Where the login pages go next, with what they hand over. */
object LoginDirections {
    /** Password setup of a new account for a third-party account, named by the email it came with (shown as it is). */
    fun withEmail(args: PasswordSetupArgs, email: String?): NavDirections =
        PasswordSetupDirections(PasswordSetupFragmentArgs(true, "", null, email.orEmpty(), 0, ThirdPartyLoginRequest(args.platform)))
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
