/*
 * State reducer that returns a copy of the given PermissionUiState with its permission list
 * replaced by the stored list and every other field kept.
 */
package com.zenreno.smart.refactor.ui.about

import java.util.ArrayList

internal class ReCheckPermissionsAction(
    private val permissions: ArrayList<PermissionItem>,
) : (PermissionUiState) -> PermissionUiState {

    override fun invoke(it: PermissionUiState): PermissionUiState {
        return it.copy(permissions = permissions)
    }
}
