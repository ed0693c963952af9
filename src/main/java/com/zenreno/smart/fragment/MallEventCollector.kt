/*
 * Reacts to values from a flow on behalf of a MallFragment, reloading the fragment's web view
 * whenever a ReloadWebView value arrives.
 */
package com.zenreno.smart.fragment

import com.zenreno.smart.refactor.ui.mall.ReloadWebView
import com.zenreno.smart.refactor.ui.mall.MallViewModel
import kotlinx.coroutines.flow.FlowCollector

class MallEventCollector(
    private val fragment: MallFragment
) : FlowCollector<Any> {

    /**
     * Any other value is ignored; fragment.binding must be available whenever ReloadWebView is
     * emitted.
     */
    override suspend fun emit(value: Any) {
        return when(value) {
            ReloadWebView -> {
                fragment.binding.webView.reload()
            }
            else -> Unit
        }

    }
}
