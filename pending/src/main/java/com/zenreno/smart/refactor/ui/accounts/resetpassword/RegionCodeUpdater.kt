/*
 * Shows a region's dialing code either in the editable code field or as a formatted label,
 * depending on whether the region group is visible.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import android.view.View
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.extensions.DialingCodeFormatter
import viewbinding.ResetPasswordBinding

/**
 * 区号更新会驱动输入回显或标签展示。
 */
private class RegionCodeUpdater(
    private val fragment: ResetPasswordFragment,
    private val binding: ResetPasswordBinding
) : (Region) -> Unit {
    override fun invoke(region: Region) {
        // Any visibility other than VISIBLE, including INVISIBLE, takes the label branch.
        if (binding.groupRegion.visibility == View.VISIBLE) {
            // The field is rewritten only when its text differs, so an unchanged code keeps the
            // user's cursor.
            if (binding.regionCodeInput.text.toString() != region.dialingCode) {
                binding.regionCodeInput.setText(region.dialingCode)
                binding.regionCodeInput.setSelection(binding.regionCodeInput.text.length)
            }
        } else {
            // The label gets a leading plus sign: dialing code 44 is shown as the formatted form
            // of "+44".
            binding.regionLabel.text = DialingCodeFormatter.format("+${region.dialingCode}")
        }
    }
}
