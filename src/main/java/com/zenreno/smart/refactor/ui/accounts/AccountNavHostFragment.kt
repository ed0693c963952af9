package com.zenreno.smart.refactor.ui.accounts

import android.os.Bundle
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.zenreno.smart.R
import com.zenreno.smart.refactor.ui.accounts.login.EmailLoginFragment
import com.zenreno.smart.refactor.ui.accounts.login.PhoneLoginFragment
import com.zenreno.smart.refactor.ui.accounts.login.SecondaryVerificationFragment

/** The host of AccountActivity's pages, with their navigation graph: the entry page leads to the sign-in pages. */
class AccountNavHostFragment : NavHostFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            navController.graph = navController.createGraph(R.id.account, R.id.entry) {
                fragment<EntryFragment>(R.id.entry)
                fragment<EmailLoginFragment>(R.id.email_login)
                fragment<PhoneLoginFragment>(R.id.phone_login)
                fragment<SecondaryVerificationFragment>(R.id.secondary_verification)
            }
        }
    }
}
