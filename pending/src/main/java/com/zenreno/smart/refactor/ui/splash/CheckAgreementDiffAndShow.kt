/*
 * Picks, from the user's agreement state and the latest app agreement, how the splash handles
 * agreements: report them signed, show popups one at a time, or queue one merged dialog through
 * the dialog manager.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.data.models.AppAgreementLatest
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.UserAgreementInfoV2
import com.zenreno.smart.refactor.data.models.bothUserAndPrivacyUpdated
import com.zenreno.smart.refactor.data.models.existAgreementPopupText
import com.zenreno.smart.refactor.data.models.isUserAndPrivacyAgree
import com.zenreno.smart.refactor.ui.dialog.PriorityDialogAction
import app.logging.Logger2

private suspend fun SplashViewModel.checkAgreementDiffAndShow(
    defaultRegion: Region,
    v2: UserAgreementInfoV2,
    appAgreementLatest: AppAgreementLatest
) {
    // Branches are tested in order and the first match wins, so a user who already agreed skips
    // every popup even when popup text exists.
    when {
        v2.isUserAndPrivacyAgree() -> {
            agreementSignedChannel.send(true)
        }
        appAgreementLatest.existAgreementPopupText() -> {
            Logger2.info("SplashViewModel", "checkAgreementDiff->existAgreementPopupText")

            agreementPopupOneByOne(
                defaultRegion, v2, appAgreementLatest
            )
        }
        // When both documents changed, one dialog covers both: confirming calls confirmMerge with
        // the latest agreement, and cancelling calls cancelMerge.
        v2.bothUserAndPrivacyUpdated() -> {
            val dialogAction = AgreementDialogAction(
                defaultRegion,
                v2,
                appAgreementLatest,
                { confirmMerge(appAgreementLatest) },
                { cancelMerge() }
            )
            // Queue the dialog by its priority, then let the manager show the next one
            dialogManager.dialogQueue.offer(
                PriorityDialogAction(dialogAction, dialogAction.priority, 0, null)
            )
            dialogManager.showNextDialog()
        }

        else -> {
            // Same call as the popup-text branch, without its log line.
            agreementPopupOneByOne(defaultRegion, v2, appAgreementLatest)
        }
    }
}
