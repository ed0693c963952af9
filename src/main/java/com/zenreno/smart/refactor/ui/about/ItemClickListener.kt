/*
 * Click callback for a permission row that passes the item's permissionIndex to the adapter's
 * listener, whatever value mFlags holds.
 */
package com.zenreno.smart.refactor.ui.about

import android.view.View

internal class ItemClickListener(
    val adapter: SystemPermissionAdapter,
    val item: SystemPermission,
    val mFlags: Int
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (mFlags) {
            else -> {
                adapter.listener.invoke(item.permissionIndex)
            }
        }
    }
}
