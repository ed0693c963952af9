package com.zenreno.smart.fragment

import com.zenreno.smart.refactor.ui.mall.MallEvents
import com.zenreno.smart.refactor.ui.mall.MallViewModel
import kotlinx.coroutines.flow.FlowCollector

class MallEventCollector(
    private val fragment: MallFragment
) : FlowCollector<MallViewModel.Event> {

    override suspend fun emit(value: MallViewModel.Event) {
        // Used as an expression, this when must cover every Event, so each new event type needs
        // its own branch here.
        return when(value) {
            MallEvents.Reload -> {
                fragment.binding.photoPickerWebViewClient.reload()
            }
        }

    }
}
