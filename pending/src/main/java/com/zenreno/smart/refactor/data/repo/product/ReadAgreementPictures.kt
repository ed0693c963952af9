/*
 * Returns the nullable Agreement that productDao.updateProductPictures yields for a uid and model.
 */
package com.zenreno.smart.refactor.data.repo.product

import agreement.Agreement

private suspend fun ProductRepository.readAgreementPictures(
    uid: Long,
    model: String,
): Agreement? {
    return productDao.updateProductPictures(uid, model)
}
