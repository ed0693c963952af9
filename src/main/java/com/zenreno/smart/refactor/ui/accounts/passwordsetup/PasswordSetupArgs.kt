package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform

/** Password setup of a new account made for a third-party account. */
data class PasswordSetupArgs(val platform: ThirdPartyLoginPlatform)
