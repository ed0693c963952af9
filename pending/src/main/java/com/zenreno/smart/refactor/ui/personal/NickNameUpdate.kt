/*
 * Checks a nickname change, saves it through the user repository and reports the result as a
 * message event; the checks run in order: network, blank, unchanged.
 */
package com.zenreno.smart.refactor.ui.personal

import com.facebook.internal.o0000_2
import com.fasterxml.jackson.annotation.OooO0OO_2
import com.zenreno.smart.refactor.extensions.ResourceText

@JvmSynthetic
private suspend fun PersonalInfoViewModel.nickNameUpdate(nickName: String) {
    if (!networkHelper.isConnected) {
        emit(ShowMessage(ResourceText(R.string.personal_no_network)))
        return
    }
    // A name of only spaces such as "  " is rejected, but the saved value stays untrimmed.
    if (nickName.trim().isEmpty()) {
        emit(ShowMessage(ResourceText(R.string.personal_nick_name_has_space)))
        return
    }
    // Sends no request when notEquals finds no difference from the current name.
    if (!notEquals(uiState.value.nickName, nickName)) {
        return
    }
    val result = userInfoRepository.updateNickName(nickName)
    result.exceptionOrNull().let {
        if (null == it) { // ok
            emit(ShowMessage(ResourceText(R.string.profile_edit_saved)))
            return@let
        }

        OooO0OO_2.o0000oo0(tag, "updateNickName fail: [${o0000_2.OoooO00(it)}] ${it.message}")
        emit(ShowMessage(o0000_2.o0000OOO(it)))
    }
}
