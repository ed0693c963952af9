/*
 * Wraps the view model as a two-string callback that passes both arguments unchanged to
 * updateProfileSingle.
 */
package com.zenreno.smart.refactor.ui.personal

internal class PersonalInfoViewModelUpdateBirthday(private val receiver: PersonalInfoViewModel) :
    Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        receiver.updateProfileSingle(p1, p2)
    }
}
