package com.zenreno.smart.refactor.ui.discover

import com.zenreno.smart.refactor.data.models.AppAgreementLatest
import com.zenreno.smart.refactor.data.models.Region

/**
 * One-time event emitted when agreement dialog should be shown.
 */
data class ShowAgreementDialogEvent(
    val region: Region,
    val latestAgreement: AppAgreementLatest?
) : DiscoverMallViewModel.Event {
    /**
     * Prints as ShowAgreementDialog, without the Event suffix. latestAgreement may print as null.
     */
    override fun toString(): String =
        "ShowAgreementDialog(region=$region, latestAgreement=$latestAgreement)"
}
