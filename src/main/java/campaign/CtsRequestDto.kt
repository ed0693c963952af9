/*
 * Serializable request body that wraps a list of campaign path records.
 */
package campaign

import kotlinx.serialization.Serializable

@Serializable
data class CtsRequestDto(
	val campaignPaths: List<CampaignPathDto>
)
