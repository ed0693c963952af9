package com.zenreno.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class IoTApiPaged<T> (
    val pageNum: Int = 0,
    val pageSize: Int = 0,
    val size: Int = 0,
    val isFirstPage: Boolean = false,
    val isLastPage: Boolean = false,
    val total: Int = 0,
    val list: List<T>,
)
