/*
 * Plain, non-serializable settings: base URL, optional integration id, client id, threshold.
 */
package analytics.model

data class AnalyticsSettings(
    val baseUrl: String,
    val integrationId: String?,
    val clientId: String = "YOUR_CLIENT_ID",
    val threshold: Int = 10
)
