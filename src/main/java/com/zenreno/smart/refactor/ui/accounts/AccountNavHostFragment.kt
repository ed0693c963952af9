package com.zenreno.smart.refactor.ui.accounts

import android.os.Bundle
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.zenreno.smart.R
import com.zenreno.smart.refactor.ui.accounts.login.EmailLoginFragment
import com.zenreno.smart.refactor.ui.accounts.login.PhoneLoginFragment
import com.zenreno.smart.refactor.ui.accounts.login.SecondaryVerificationFragment
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.PasswordSetupFragment
import com.zenreno.smart.refactor.ui.accounts.resetpassword.ResetPasswordFragment
import com.zenreno.smart.refactor.ui.accounts.signup.EmailSignupFragment
import com.zenreno.smart.refactor.ui.accounts.signup.PhoneSignupFragment
import com.zenreno.smart.refactor.ui.accounts.thirdparty.ThirdPartyBindFragment

/** The host of AccountActivity's pages, with their navigation graph: the entry page leads to the sign-in and sign-up pages. */
class AccountNavHostFragment : NavHostFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        run {
            navController.graph = navController.createGraph(R.id.account, R.id.entry) {
                fragment<EntryFragment>(R.id.entry)
                fragment<EmailLoginFragment>(R.id.email_login)
                // WeChat's sign-in code (WXEntryActivity's link) signs in on the phone login page (its channelToken).
                fragment<PhoneLoginFragment>(R.id.phone_login) { deepLink("zenreno://account/wechat/login?code={channelToken}") }
                fragment<SecondaryVerificationFragment>(R.id.secondary_verification)
                fragment<EmailSignupFragment>(R.id.email_signup)
                fragment<PhoneSignupFragment>(R.id.phone_signup)
                fragment<PasswordSetupFragment>(R.id.password_setup)
                fragment<ResetPasswordFragment>(R.id.reset_password)
                // A third-party account bound to no account yet (the login pages' ThirdPartyLoginArgs).
                fragment<ThirdPartyBindFragment>(R.id.third_party_bind)
                // The login pages' forgot-password links (the reset page's isEmail tells the email page's from the phone page's).
                for (id in intArrayOf(R.id.action_global_reset_password, R.id.action_phoneFragment_to_emailFragment))
                    action(id) { destinationId = R.id.reset_password }
                // The email login page's code login: the phone login page, which logs in with an SMS code.
                action(R.id.action_global_phone_login) { destinationId = R.id.phone_login }
                // The sign-up links of the entry and login pages (register: by email, reset: by phone, as the region
                // prefers) and the sign-up pages' links to each other.
                for (id in intArrayOf(R.id.register, R.id.action_phone_login_to_register, R.id.action_global_email_signup, R.id.action_phoneSignupFragment_to_emailSignupFragment))
                    action(id) { destinationId = R.id.email_signup }
                for (id in intArrayOf(R.id.reset, R.id.action_phone_login_to_reset, R.id.action_global_phone_signup, R.id.action_emailSignupFragment_to_phoneSignupFragment))
                    action(id) { destinationId = R.id.phone_signup }
            }
        }
    }
}
