// Stands in for the Zendesk Android SDK's zendesk.android.messaging.UrlSource, which Maven Central does not serve.
package zendesk.android.messaging

/** Where in a conversation a tapped link came from. */
enum class UrlSource {
    TEXT,
    CAROUSEL,
    IMAGE,
    FILE,
    WEBVIEW_MESSAGE_ACTION
}
