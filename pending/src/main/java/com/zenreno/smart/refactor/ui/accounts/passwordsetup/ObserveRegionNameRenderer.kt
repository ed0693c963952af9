/*
 * Writes a region's regionName into tvRegionName and rejects a null region instead of clearing the
 * text.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import com.zenreno.smart.refactor.data.models.Region
import databinding.PasswordSetupBinding

internal class ObserveRegionNameRenderer(
    private val fragment: PasswordSetupFragment,
    private val binding: PasswordSetupBinding
) : (Region?) -> Unit {
    override fun invoke(region: Region?) {
        // A null region throws IllegalStateException, so callers must filter nulls first.
        if (region !is Region) throw IllegalStateException("Required value was null.")
        else {
            binding.tvRegionName.text = region.regionName
        }
    }
}
