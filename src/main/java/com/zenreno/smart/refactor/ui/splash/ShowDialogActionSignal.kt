/*
 * Turns a queued agreement dialog into the UI event for its kind. Region, agreement info, app
 * agreement and both callbacks pass on unchanged, so the screen runs the confirm or cancel set
 * when the dialog was built.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.ui.sendEvent
import app.logging.Logger2

internal suspend fun SplashViewModel.showDialogActionSignal(dialogAction: AgreementDialog) {
    Logger2.i("SplashViewModel", "showDialogAction " + dialogAction.key)

    // AgreementDialogAction maps to AgreementUpdateEvent, UserAgreementUpdateDialog to
    // AgreementPopupEvent, and PrivacyPolicyUpdateDialog to AgreementReminderEvent; a dialog of no
    // listed type sends nothing.
    when (dialogAction) {
        is AgreementDialogAction -> sendEvent(
            AgreementUpdateEvent(
                dialogAction.region,
                dialogAction.userAgreementInfo,
                dialogAction.appAgreement,
                dialogAction.onConfirm,
                dialogAction.onCancel
            )
        )

        is UserAgreementUpdateDialog -> sendEvent(
            AgreementPopupEvent(
                dialogAction.region,
                dialogAction.userAgreementInfo,
                dialogAction.appAgreement,
                dialogAction.onConfirm,
                dialogAction.onCancel
            )
        )

        is PrivacyPolicyUpdateDialog -> sendEvent(
            AgreementReminderEvent(
                dialogAction.region,
                dialogAction.userAgreementInfo,
                dialogAction.appAgreement,
                dialogAction.onConfirm,
                dialogAction.onCancel
            )
        )
    }
}
