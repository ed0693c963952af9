package com.zenreno.smart.refactor.ui.accounts.thirdparty

import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.ui.CombinedEvent
import com.zenreno.smart.refactor.ui.accounts.LoginStatus
import com.zenreno.smart.refactor.ui.accounts.LoginStatusError
import com.zenreno.smart.refactor.usecase.LoginEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeEvent
import com.zenreno.smart.utils.AppUiUtils

/** What the third-party binding page shows: the account (an email or a phone in [region]), the code, and how the last request went. */
data class BindViewState(
    val region: Region,
    val defaultRegion: Region,
    val status: LoginStatus,
    val username: String,
    val code: String,
    val isEmail: Boolean,
    val loading: Boolean,
    /** Seconds before another code may be sent. */
    val validateCodeCountdown: Int = 0,
) {
    /** The text of the cloud's refusal, 0 for none. */
    val errorMessageRes get() = (status as? LoginStatusError)?.let { AppUiUtils.errorCodeToStringRes(it.errorCode) } ?: 0
    val areaCode get() = region.dialingCode
    val isValidateCodeSendable get() = username.isNotEmpty() && validateCodeCountdown == 0 && !loading
    val isLoading get() = loading
    val isBindEnabled get() = username.isNotEmpty() && code.isNotEmpty() && !loading
}

/** The page's one-off events: a sign-in's outcome, or a code's. */
typealias ThirdPartyBindViewEvent = CombinedEvent<LoginEvent, ValidateCodeEvent>

internal suspend fun ThirdPartyBindViewModel.handleEvent(event: ThirdPartyBindViewEvent) = sendEvent(event)
