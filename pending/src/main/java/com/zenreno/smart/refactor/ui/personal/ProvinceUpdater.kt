/*
 * Shows the province name on its row, or the not-filled text when the name is empty, and keeps the
 * row editable.
 */
package com.zenreno.smart.refactor.ui.personal

import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.onClick
import databinding.PersonalInfoBinding

class ProvinceUpdater(private val binding: PersonalInfoBinding, private val activity: PersonalInfoActivity) : (String) -> Unit {
    override fun invoke(province: String) {
        binding.itemProvince.setContent(province.ifEmpty { activity.getString(R.string.not_filled) })
        binding.itemProvince.setEditable(true)
        // The click handler is registered again on every update and forwards taps to the view
        // model's onProvinceClicked.
        binding.itemProvince.onClick {
            activity.viewModel.onProvinceClicked()
        }
    }


}
