/*
 * Renders a non-null Region into the binding. When region.isTW() is true, the region group is
 * hidden and left untouched. Otherwise the group is shown, the row gets a click handler that opens
 * the region picker, and the name is written.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import android.view.View
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.isTW
import com.zenreno.smart.refactor.extensions.ViewExtensions
import databinding.PasswordSetupBinding

// create lambda Function1, invoke: (Region?) -> Unit
internal class ObserveRegionRenderer(
    private val fragment: PasswordSetupFragment,
    private val binding: PasswordSetupBinding
) : (Region?) -> Unit {
    override fun invoke(region: Region?) {
        // A null region throws IllegalStateException before any view changes.
        checkNotNull(region)
        // 设置区域 group visibility
        with(binding.groupRegion) {
            visibility = if (region.isTW()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        // 设置选择区域界面点击事件
        if (!region.isTW()) {
            // A fresh InitRegionClickListener is attached on every non-isTW emission, replacing
            // the earlier handler.
            ViewExtensions.setOnClick(binding.rlRegion, InitRegionClickListener(fragment))
            binding.tvRegionName.text = region.regionName
        }
    }


}
