/*
 * Handles a click on one row by passing the clicked view and that row's Device to the adapter's
 * listener.
 */
package com.zenreno.smart.refactor.ui.inbox.entry

@Suppress("UNCHECKED_CAST")
internal class ItemClickHandler(
    private val adapter: MCListAdapter,
    private val position: Int,
) : Function1<android.view.View, Unit> {
    override fun invoke(v: android.view.View) {
        val l = adapter.listener ?: return
        // With 5 items, position 5 gives null, so no callback fires.
        val item: com.zenreno.smart.refactor.ui.devices.Device? =
            if (position < adapter.items.size) adapter.items[position] as com.zenreno.smart.refactor.ui.devices.Device? else null
        if (item != null) l.onItemClick(v, item)
    }
}
