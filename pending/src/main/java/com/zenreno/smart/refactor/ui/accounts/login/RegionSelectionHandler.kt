package com.zenreno.smart.refactor.ui.accounts.login

import androidx.core.view.isVisible
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.getFormattedString
import databinding.PhoneLoginBinding

/**
 * Shows the selected region: as dialing code while the region field is visible,
 * otherwise as formatted text in the phone input field.
 */
internal class RegionSelectionHandler(
    private val fragment: PhoneLoginFragment,
    private val binding: PhoneLoginBinding
) : (Region) -> Unit {
    /**
     * Writes the region either as the dialing code or as formatted text in the phone field,
     * depending on whether the region field is visible.
     */
    override fun invoke(region: Region) {
        if (binding.regionTw.isVisible) {
            // Equal text is left alone, so repeated emissions don't reset the cursor or fire the
            // text watchers again.
            if (binding.dialingCodeInput.text.toString() != region.dialingCode) {
                binding.dialingCodeInput.setText(region.dialingCode)
                // Puts the cursor after the last character of the new code.
                binding.dialingCodeInput.setSelection(binding.dialingCodeInput.text.length)
            }
        } else {
            binding.phoneInput.setText(region.getFormattedString())
        }
    }
}
