package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.ui.accounts.LoginStatus
import com.zenreno.smart.refactor.ui.accounts.LoginStatusError
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.utils.AppUiUtils

/** The second step of a sign-in: the account (email, or phone in its region), the code typed, and where the code request stands. */
data class SecondaryVerificationUiState(
    val userName: String,
    val verificationCode: String,
    val loginStatus: LoginStatus,
    val isLoading: Boolean,
    val region: Region,
    val isEmail: Boolean,
    /** Seconds until another code may be asked for. */
    val countdown: Int = 0,
) {
    val code get() = verificationCode

    val isNextEnabled get() = verificationCode.isNotBlank() && !isLoading

    val isCodeButtonEnabled get() = userName.isNotEmpty() && countdown == 0 && !isLoading

    /** Why the cloud refused to send a code, if it did. */
    val errorMessage: String? get() = (loginStatus as? LoginStatusError)?.let { SdkUtils.appContext.getString(AppUiUtils.errorCodeToStringRes(it.errorCode)) }
}
