package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.WritableMap
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import com.zenreno.smart.utils.WritableMapConverter

/** [value] as a JS map, called on the converter object. */
internal fun WritableMapConverter.toWritableMap(value: Any): WritableMap = with(this) { value.toWritableMap() }

/** Role set of a category; a missing category asks for the empty one. */
internal suspend fun ProductRepository.getCategoryRoles(productId: String, cid: String?): String =
    getCategoryRoles(productId, cid.orEmpty())

internal suspend fun ProductRepository.getRoles(productId: String?, cid: String?): String =
    getRoles(productId.orEmpty(), cid.orEmpty())
