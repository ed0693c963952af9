/*
 * Resolves an Int string resource id and shows it as the gender row's content; an unknown id makes
 * getString throw.
 */
package com.zenreno.smart.refactor.ui.personal

import databinding.PersonalInfoBinding

class GenderTextUpdater(private val binding: PersonalInfoBinding, private val activity: PersonalInfoActivity) : (Int) -> Unit {
    override fun invoke(genderText: Int) {
        binding.itemGender.setContent(activity.getString(genderText))
    }
}
