/*
 * Calls ensureUidUnchanged for the uid before the file store saves the given roles.
 */
package com.zenreno.smart.refactor.data.repo.product

import com.zenreno.smart.refactor.data.models.RoleBean

private suspend fun ProductRepository.refreshRolesIfCurrentBody(
    uid: Long,
    roles: List<RoleBean>,
) {
    ensureUidUnchanged(uid)
    productFileStore.saveRoles(uid, roles)
}
