package com.zenreno.smart.refactor.ui.mall

import com.zenreno.smart.sdk.bean.UserInfo
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLog

class EmailChangeCollector(
    val viewModel: MallViewModel
) : FlowCollector<UserInfo> {

    override suspend fun emit(value: UserInfo) {
        onEmailChanged(value)
    }

    suspend fun onEmailChanged(info: UserInfo) {
        val newEmail = info.email
        // Reloads only on a switch between blank and non-blank after the first emission; one
        // non-blank email to another does not reload.
        if (viewModel.emailResolved &&
            ((viewModel.boundEmail.isNullOrBlank() && !newEmail.isNullOrBlank()) ||
            (!viewModel.boundEmail.isNullOrBlank() && newEmail.isNullOrBlank()))
        ) {
            AppLog.info("MallViewModel", "Email ${if (newEmail.isNullOrBlank()) "un" else ""}bound, triggering ReloadWebView")
            viewModel.sendEvent(ReloadWebView)
        }
        // Stored after the check so the comparison above uses the previous email.
        viewModel.boundEmail = newEmail
        viewModel.emailResolved = true
    }

}
