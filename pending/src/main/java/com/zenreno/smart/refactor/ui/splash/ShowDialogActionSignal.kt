package com.zenreno.smart.refactor.ui.splash

import com.alibaba.fastjson.parser.OooO00o_2

/**
 * Each dialog type maps to its own effect, and the region, agreement info and both callbacks pass
 * through unchanged.
 */
private suspend fun SplashViewModel.showDialogActionSignal(dialogAction: AgreementDialog) {
    OooO00o_2.OooOooO("showDialogAction ", dialogAction.key, "SplashViewModel")

    // Effect names differ from dialog names; a dialog of any other type sends no event.
    when (dialogAction) {
        is AgreementDialogAction -> sendEvent(
            SplashEffect.AgreementUpdateEvent(
                dialogAction.region,
                dialogAction.userAgreementInfo,
                dialogAction.appAgreement,
                dialogAction.onConfirm,
                dialogAction.onCancel
            )
        )

        is UserAgreementUpdateDialog -> sendEvent(
            SplashEffect.AgreementPopupEvent(
                dialogAction.region,
                dialogAction.userAgreementInfo,
                dialogAction.appAgreement,
                dialogAction.onConfirm,
                dialogAction.onCancel
            )
        )

        is PrivacyPolicyUpdateDialog -> sendEvent(
            SplashEffect.AgreementReminderEvent(
                dialogAction.region,
                dialogAction.userAgreementInfo,
                dialogAction.appAgreement,
                dialogAction.onConfirm,
                dialogAction.onCancel
            )
        )
    }
}
