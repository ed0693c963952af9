/*
 * Collects user info updates for MallViewModel and asks it to reload the web view when the email
 * flips between blank and set.
 */
package com.zenreno.smart.refactor.ui.mall

import com.zenreno.smart.refactor.data.models.UserInfoV2
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLog

class EmailChangeCollector(
    val viewModel: MallViewModel
) : FlowCollector<UserInfoV2> {

    override suspend fun emit(value: UserInfoV2) {
        onEmailChanged(value)
    }

    suspend fun onEmailChanged(info: UserInfoV2) {
        val newEmail = info.email
        // The first value only records the email; later, blank then non-blank reloads, while one
        // non-blank email replaced by another does not.
        if (viewModel.emailResolved &&
            ((viewModel.boundEmail.isNullOrBlank() && !newEmail.isNullOrBlank()) ||
            (!viewModel.boundEmail.isNullOrBlank() && newEmail.isNullOrBlank()))
        ) {
            AppLog.info("MallViewModel", "Email ${if (newEmail.isNullOrBlank()) "un" else ""}bound, triggering ReloadWebView")
            viewModel.sendEvent(ReloadWebView)
        }
        viewModel.boundEmail = newEmail
        viewModel.emailResolved = true
    }

}
