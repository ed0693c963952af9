// Stands in for the Zendesk Android SDK's error type (zendesk.android.internal), which Maven Central does not serve; only the two cases the app's fallbacks name.
package zendesk.android.internal

/**
 * Why the SDK can't serve a call.
 */
sealed class ZendeskError(message: String) : Throwable(message) {
    object NotInitialized : ZendeskError("The SDK is not initialized")
    object SdkNotEnabled : ZendeskError("Messaging is not enabled for this channel")
}
