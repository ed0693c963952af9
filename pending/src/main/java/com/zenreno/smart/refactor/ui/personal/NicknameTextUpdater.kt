/*
 * Resolves an Int string resource id and shows it as the nickname row's content; an unknown id
 * makes getString throw.
 */
package com.zenreno.smart.refactor.ui.personal

import databinding.PersonalInfoBinding

class NicknameTextUpdater(private val binding: PersonalInfoBinding, private val activity: PersonalInfoActivity) : (Int) -> Unit {
    override fun invoke(nicknameText: Int) {
        binding.itemNickname.setContent(activity.getString(nicknameText))
    }

}
