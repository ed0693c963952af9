/*
 * Renders a PersonalInfoItem into the birthday row and copies its editable flag onto that row.
 */
package com.zenreno.smart.refactor.ui.personal

import com.zenreno.smart.R
import databinding.PersonalInfoBinding

class PersonalInfoItemUpdater(private val binding: PersonalInfoBinding, private val activity: PersonalInfoActivity) : (PersonalInfoItem) -> Unit {
    override fun invoke(it: PersonalInfoItem) {
        val content = it.content
        // Only an editable row swaps empty content for the not-filled text, while a locked row
        // shows its content as it is, even when it is empty.
        if (it.editable) {
            binding.itemBirthday.setContent(content.ifEmpty { activity.getString(R.string.not_filled) })
            binding.itemBirthday.setEditable(true)
        } else {
            binding.itemBirthday.setContent(content)
            binding.itemBirthday.setEditable(false)
        }
    }
}
