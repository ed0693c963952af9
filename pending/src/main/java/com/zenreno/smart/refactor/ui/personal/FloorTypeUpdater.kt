/*
 * Shows a list of floor-type values on the floor-type row as one resolved label.
 */
package com.zenreno.smart.refactor.ui.personal

import com.zenreno.smart.R
import databinding.PersonalInfoBinding

class FloorTypeUpdater(private val binding: PersonalInfoBinding, private val activity: PersonalInfoActivity) : (List<Int>) -> Unit {
    override fun invoke(it: List<Int>) {
        // An empty list shows the not-filled text, a single entry shows the string found from the
        // helper result, and two or more entries append "..." to that same string.
        when (it.size) {
            0 -> binding.itemFloorType.setContent(activity.getString(R.string.not_filled))
            1 -> binding.itemFloorType.setContent(activity.getString(kotlin.collections.o00oO0o_2.Ooooooo(it)))
            else -> binding.itemFloorType.setContent(activity.getString(kotlin.collections.o00oO0o_2.Ooooooo(it)) + "...")
        }
    }
}
