/*
 * Two-string callback on the view model that passes both arguments straight to
 * updateProfileSingle.
 */
package com.zenreno.smart.refactor.ui.personal

internal class PersonalInfoViewModelUpdateBirthdayWithConfirm(private val receiver: PersonalInfoViewModel) :
    Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        receiver.updateProfileSingle(p1, p2)
    }
}
