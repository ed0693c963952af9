/*
 * Applies a (visible, text) pair to the region row: first switches it between VISIBLE and GONE,
 * and second is shown as read-only content.
 */
package com.zenreno.smart.refactor.ui.personal

import android.view.View
import databinding.PersonalInfoBinding

class RegionItemUpdater(private val binding: PersonalInfoBinding) : (Pair<Boolean, String>) -> Unit {
    override fun invoke(it: Pair<Boolean, String>) {
        binding.itemRegion.visibility = if (it.first) View.VISIBLE else View.GONE
        binding.itemRegion.setContent(it.second)
        binding.itemRegion.setEditable(false)
    }
}
