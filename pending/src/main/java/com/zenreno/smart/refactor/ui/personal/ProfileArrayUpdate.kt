/*
 * Saves a list-valued profile field; a failure shows only its exception message, and a null or
 * empty message shows nothing.
 */
package com.zenreno.smart.refactor.ui.personal

import com.zenreno.smart.refactor.extensions.PlainText

@JvmSynthetic
private suspend fun PersonalInfoViewModel.profileArrayUpdate(key: String, values: List<String>) {
    mallProfileRepository.updateProfileArray(key, values).exceptionOrNull()?.message?.let {
        if (it.isNotEmpty()) {
            emit(ShowMessage(PlainText(it)))
        }
    }
}
