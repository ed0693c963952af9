/*
 * Reconfigures the phone login form for each new region. A Taiwan region gets the country886 text
 * watcher and loses the region click handler. Any other region gets a click handler that launches
 * regionChooserLauncher. The regionTw and countryName views swap visibility to match.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import android.view.View
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.isTW
import com.zenreno.smart.refactor.extensions.ViewExtensions
import viewbinding.PhoneLoginBinding

/**
 * リージョンが変わるたびに、台湾かどうかで入力欄・クリック処理・表示を切り替える。
 */
internal class PhoneLoginFragmentRegionChangedAction(
    private val fragment: PhoneLoginFragment,
    private val binding: PhoneLoginBinding
) :
    (Region) -> Unit {
    private val textWatcher by lazy { PhoneLoginTextWatcher(fragment, 0) }

    override fun invoke(region: Region) {
        if (region.isTW) {
            binding.country886.run { setSelection(text.length) }
            // Removing first keeps the single lazily built watcher from being attached twice when
            // a Taiwan region is applied again.
            binding.country886.removeTextChangedListener(textWatcher)
            binding.country886.addTextChangedListener(textWatcher)
            binding.rlRegion.setOnClickListener(null)
        } else {
            ViewExtensions.bindClick(binding.rlRegion, PhoneLoginFragmentRegionClickListener(fragment))
        }
        binding.regionTw.visibility =
            if (region.isTW) View.VISIBLE else View.GONE
        binding.countryName.visibility =
            if (region.isTW) View.GONE else View.VISIBLE
    }
}
