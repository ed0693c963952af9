/*
 * Describes a serializable marketing activity with a time window, display order and detail.
 */
package com.zenreno.smart.refactor.data.models

import app.serial.date.Iso8601DateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Start and end times use Iso8601DateSerializer; id, both times and detail lack defaults, so
 * decoding requires them.
 */
@Serializable
data class ActivityCombine(
    val id: Long,
    val name: String = "",
    val type: String = "",
    @Serializable(with = Iso8601DateSerializer::class)
    val startTime: Date,
    @Serializable(with = Iso8601DateSerializer::class)
    val endTime: Date,
    val displayOrder: Int = 0,
    val expired: Boolean = true,
    val trigger: MarketingTrigger? = null,
    val detail: ActivityCombineDetail
)
