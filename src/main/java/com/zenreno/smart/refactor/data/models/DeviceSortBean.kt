/*
 * Turns a nullable sort container into one DeviceSortEntity per listOrders entry, each sharing the
 * home id and container type.
 */
package com.zenreno.smart.refactor.data.models

fun DeviceSortContainerV2?.toDeviceSortEntity(rrHomeId: Long): List<DeviceSortEntity> {
    // A null receiver gives an empty list.
    return this?.let {
        it.listOrders.map { bean ->
            DeviceSortEntity(
                rrHomeId,
                it.type,
                bean.source,
                bean.did,
                bean.order
            )
        }
    } ?: emptyList()
}
