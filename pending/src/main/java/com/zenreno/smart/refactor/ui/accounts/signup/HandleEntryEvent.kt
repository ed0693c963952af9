/*
 * Routes EntryViewModel events to the signup fragment: AgreementChecked calls onAgreementChecked,
 * showRegionChooserEvent opens the region chooser, and any other event is ignored.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import com.zenreno.smart.refactor.ui.accounts.AgreementChecked
import com.zenreno.smart.refactor.ui.accounts.EntryViewModel
import com.zenreno.smart.refactor.ui.accounts.showRegionChooserEvent

internal class HandleEntryEvent(private val receiver: BaseSignupFragment) : suspend (EntryViewModel.Event) -> Unit {
    override suspend fun invoke(event: EntryViewModel.Event) {
    	// Events are compared with ==, so only events equal to these two values trigger anything.
    	if (event == AgreementChecked) {
    		receiver.onAgreementChecked()
    	} else if (event == showRegionChooserEvent) {
    		receiver.showRegionChooser()
    	}
    }
}
