/*
 * Groups four serializable DataPointV2 fields with defaults, so any key missing from the input
 * decodes to DataPointV2().
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class CardSpecV2(
    val state: DataPointV2 = DataPointV2(),
    val extra: DataPointV2 = DataPointV2(),
    val battery: DataPointV2 = DataPointV2(),
    val offline: DataPointV2 = DataPointV2()
)
