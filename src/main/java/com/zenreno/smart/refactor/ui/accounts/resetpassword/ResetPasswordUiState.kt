package com.zenreno.smart.refactor.ui.accounts.resetpassword

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.ui.accounts.LoginStatus

/** The reset page's state: the regions (the network's and the chosen one), the last failure, the account, its code, whether by email, whether a request runs. */
data class ResetPasswordUiState(
    val defaultRegion: Region,
    val region: Region,
    val status: LoginStatus,
    val username: String,
    val validateCode: String,
    val isEmail: Boolean,
    val isLoading: Boolean,
)
