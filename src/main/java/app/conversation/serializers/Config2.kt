/*
 * Groups the app, both base URLs, the integration and the retry policy into one value.
 */
package app.conversation.serializers

data class Config2(
    val app: App,
    val baseUrl: String,
    val settingsBaseUrl: String,
    val integration: Integration,
    val restRetryPolicy: RestRetryPolicy,
) {
    /**
     * Prints all five fields, but under the label Config.
     */
    override fun toString(): String =
        "Config(app=$app, baseUrl=$baseUrl, settingsBaseUrl=$settingsBaseUrl, integration=$integration, restRetryPolicy=$restRetryPolicy)"
}
