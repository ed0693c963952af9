/*
 * Serializable config grouping app, base URL, retry policy, a single integration and an
 * integration list.
 */
package settings.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SunCoConfigDto(
    val app: AppDto,
    val baseUrl: BaseUrlDto,
    val integration: IntegrationDto,
    val restRetryPolicy: RestRetryPolicyDto,
    val integrations: List<IntegrationDto>
){
    companion object {}
}
