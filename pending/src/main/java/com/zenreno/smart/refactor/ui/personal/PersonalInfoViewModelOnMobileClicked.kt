/*
 * When the mobile field is editable, a tap sends MobileClear for empty text or MobileSet carrying
 * the entered text; otherwise it sends nothing.
 */
package com.zenreno.smart.refactor.ui.personal

import com.zenreno.smart.refactor.usecase.MobileClear
import com.zenreno.smart.refactor.usecase.MobileSet

internal suspend fun PersonalInfoViewModel.onMobileClicked() {
    val mobileInfo = uiState.value.mobileInfo
    if (mobileInfo.editable) {
        val number = mobileInfo.text
        if (number.isEmpty()) sendEvent(ActivityActionEvent(MobileClear))
        else sendEvent(ActivityActionEvent(MobileSet(number)))
    }
}
