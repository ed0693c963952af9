package com.zenreno.smart.refactor.ui.accounts.signup

import androidx.navigation.NavDirections
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.PasswordSetupDirections
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.PasswordSetupFragmentArgs
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.Register

/** A checked sign-up code of an email: the new account's password is set next ([type]: the agreement version accepted). */
fun EmailSignupRequest(type: Int, region: Region, userName: String, code: String): NavDirections =
    PasswordSetupDirections(PasswordSetupFragmentArgs(true, code, region, userName, type, Register))

/** As [EmailSignupRequest], for a phone number (shown with its region's dialing code). */
fun PhoneSignupRequest(type: Int, region: Region, userName: String, code: String): NavDirections =
    PasswordSetupDirections(PasswordSetupFragmentArgs(false, code, region, userName, type, Register))
