/*
 * Saves one profile key-value pair; success emits nothing, and a failure is shown only when its
 * message is non-empty.
 */
package com.zenreno.smart.refactor.ui.personal

import com.zenreno.smart.refactor.extensions.PlainText

@JvmSynthetic
private suspend fun PersonalInfoViewModel.profileSingleUpdate(key: String, value: String) {
    mallProfileRepository.updateProfileSingle(key, value).exceptionOrNull()?.message?.let {
        if (it.isNotEmpty()) {
            emit(ShowMessage(PlainText(it)))
        }
    }
}
