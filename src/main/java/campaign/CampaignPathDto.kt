/*
 * Serializable record linking one campaign id to its ordered path ids and a version number.
 */
package campaign

import kotlinx.serialization.Serializable

@Serializable
data class CampaignPathDto(
    val campaignId: String,
    val pathIds: List<String>,
    val version: Int
)
