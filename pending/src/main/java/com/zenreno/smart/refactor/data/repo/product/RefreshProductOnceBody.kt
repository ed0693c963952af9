/*
 * Saves a fetched product for one user. It first confirms that the uid is still the current region
 * user. It then writes the product and category rows, caches the raw payload, has the file store
 * recalculate product-id-to-cid-name data and republishes the product list.
 */
package com.zenreno.smart.refactor.data.repo.product

import com.zenreno.smart.refactor.data.models.ProductResponse
import com.zenreno.smart.refactor.data.models.toCategoryEntity
import com.zenreno.smart.refactor.data.models.toProductEntity
import com.zenreno.smart.sdk.SdkHelper
import mapper.toProductBean

private suspend fun ProductRepository.refreshProductOnceBody(
    uid: Long,
    product: ProductResponse,
    productRawPayload: String,
    categoryDetailsRawPayload: String,
) {
    val currentRegionUser = userRepository.currentRegionUserOrNull()
    // A missing user or a different uid throws before any write, so nothing is stored under a
    // switched account.
    if (currentRegionUser == null || currentRegionUser.uid != uid) {
        throw ProductRepository.AccountChangedException(uid)
    }
    productDao.saveProductAndCategory(
        uid = currentRegionUser.uid,
        product = product.toProductEntity(currentRegionUser),
        category = product.toCategoryEntity(currentRegionUser),
    )
    // Cache the raw product payload on disk for the current user.
    val productFile = productFileStore.productFile(currentRegionUser.uid)
    productFile.parentFile?.mkdirs()
    productFile.writeText(productRawPayload)
    productFileStore.forceRecalculateAndPreheatProductIdToCidName(currentRegionUser.uid, categoryDetailsRawPayload)
    // Runs last, so the reloaded list includes the rows just saved.
    SdkHelper.createHomeViewModel().productList = getProductAndCategoryList().map { it.toProductBean() }
}
