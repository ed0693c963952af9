package com.zenreno.smart.refactor.ui.devices

/** 失败返回 null，由调用方用 productName 兜底。 */
    internal suspend fun DevicesViewModelV2.productDisplayName(productId: String, cid: String): String? =
        runCatching { productRepository.getProductDisplayName(productId, cid) }.getOrNull()
