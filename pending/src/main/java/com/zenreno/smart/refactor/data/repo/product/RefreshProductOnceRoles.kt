/*
 * Delegates the roles refresh for a uid to refreshRolesIfCurrent.
 */
package com.zenreno.smart.refactor.data.repo.product

private suspend fun ProductRepository.refreshProductOnceRoles(uid: Long) {
    refreshRolesIfCurrent(uid)
}
