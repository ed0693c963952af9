/*
 * Click handler that passes the constructor's permission name to the adapter's mItemClick
 * callback, whichever view was clicked.
 */
package com.zenreno.smart.refactor.ui.about

import android.view.View

internal class FvhItemClick(
    private val adapter: PermissionAdapter,
    private val permission: PermissionItem,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.mItemClick.invoke(permission.name)
    }
}
