/*
 * Resolves an Int string resource id and shows it as the pet-type row's content; an unknown id
 * makes getString throw.
 */
package com.zenreno.smart.refactor.ui.personal

import databinding.PersonalInfoBinding

class PetTypeTextUpdater(private val binding: PersonalInfoBinding, private val activity: PersonalInfoActivity) : (Int) -> Unit {
    override fun invoke(petTypeName: Int) {
        binding.itemPetType.setContent(
            activity.getString(
                petTypeName
            )
        )
    }
}
