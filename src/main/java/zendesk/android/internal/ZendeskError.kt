package zendesk.android.internal

/**
 * Why the SDK can't serve a call.
 */
sealed class ZendeskError(message: String) : Throwable(message) {
    object NotInitialized : ZendeskError("The SDK is not initialized")
    object SdkNotEnabled : ZendeskError("Messaging is not enabled for this channel")
}
