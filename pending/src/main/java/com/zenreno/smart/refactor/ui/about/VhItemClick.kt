/*
 * Click handler that sends the constructor's permission name to the adapter's mItemClick callback,
 * regardless of which view was clicked.
 */
package com.zenreno.smart.refactor.ui.about

import android.view.View

internal class VhItemClick(
    private val adapter: PermissionAdapter,
    private val permission: PermissionItem,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.mItemClick.invoke(permission.name)
    }
}
