package com.zenreno.smart.refactor.data.models

import com.zenreno.sdk.bean.ProductBean

/**
 * Null schema fields from the bean are stored as empty strings, so missing and empty values are
 * indistinguishable.
 */
fun ProductBean.toIotProduct(rrHomeId: Long, iotProductJson: String) = IotProductEntity(
    rrHomeId = rrHomeId,
    capability = capability,
    category = category,
    id = id,
    model = model,
    name = name,
    schema = schema.map {
        Schema(
            code = it.code ?: "",
            id = it.id ?: "",
            mode = it.mode ?: "",
            name = it.name ?: "",
            property = it.property ?: "",
            type = it.type ?: ""
        )
    },
    iotProduct = iotProductJson
)
