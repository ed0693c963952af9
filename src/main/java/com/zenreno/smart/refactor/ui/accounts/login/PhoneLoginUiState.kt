package com.zenreno.smart.refactor.ui.accounts.login

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.isCN
import com.zenreno.smart.refactor.extensions.Tips
import com.zenreno.smart.refactor.extensions.StringResTips
import com.zenreno.smart.refactor.ui.accounts.LoginStatus
import com.zenreno.smart.refactor.ui.accounts.LoginStatusError
import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState
import com.zenreno.smart.refactor.usecase.CountDownEvent
import com.zenreno.smart.utils.AppUiUtils

/** The phone login form: the region and number, the password or the SMS code (by mode), and where sign-in stands. */
data class PhoneLoginUiState(
    val defaultRegion: Region,
    val region: Region,
    val username: String,
    val smsCode: String,
    val password: String,
    val isSmsLogin: Boolean,
    val loading: Boolean,
    val loginStatus: LoginStatus,
    /** The send button's countdown since the last code was sent, if any. */
    val smsBtnState: ValidateBtnState? = null,
) {
    val userName get() = username
    val phoneNumber get() = username
    val isLoading get() = loading
    val isSMSLoginMode get() = isSmsLogin

    /** Login is offered once the number and, by mode, the password or code are filled. */
    val loginEnable get() = username.isNotBlank() && (if (isSmsLogin) smsCode.isNotBlank() else password.isNotEmpty())
    val isLoginEnabled get() = loginEnable

    /** A code may be asked for once there is a number and the last code's countdown has run out. */
    val isSmsBtnEnable get() = username.isNotBlank() && ((smsBtnState as? CountDownEvent)?.seconds ?: 0) == 0

    /** WeChat sign-in is offered in mainland China. */
    val isWechatLoginVisible get() = region.isCN

    /** Why the cloud refused a code, if it did. */
    val errorMessage: Tips? get() = (loginStatus as? LoginStatusError)?.let { StringResTips(AppUiUtils.errorCodeToStringRes(it.errorCode)) }
}
