package com.zenreno.smart.refactor.ui.accounts.login

// A member of PhoneLoginViewModel (src) that only another version's page calls (CtidLoginClick through a
// PhoneLoginDelegate): the CTID sign-in's pre-login info, for which no file has the account call. Moved here verbatim, with its imports.

import com.zenreno.smart.refactor.ui.NavigateToCtidEvent
import errors.ErrorTipsFactory

    /**
     * Pre-login info is fetched first. The view navigates only on success, carrying bizSeq. A
     * failure becomes an error result instead.
     */
    fun onCTIDClicked() {
        viewModelScope.launch {
            showLoading(true)
            val result = accountRepo.getCtidPreInfo()
            result.onSuccess { response ->
                sendEvent(
                    NavigateToCtidEvent(
                        ThirdPartyLoginArgs(
                            response.bizSeq
                        )
                    )
                )
            }
            result.onFailure { error ->
                sendEvent(ViewEvent(ErrorResult(ErrorTipsFactory.fromThrowable(error))))
            }
            showLoading(false)
        }
    }

