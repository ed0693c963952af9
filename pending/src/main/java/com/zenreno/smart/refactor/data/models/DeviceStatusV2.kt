package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable
import status.Agreement

/**
 * Pairs a status code with its Agreement value; serializable for storage.
 */
@Serializable
data class DeviceStatusV2(
    val code: Int,
    val value: Agreement,
)
