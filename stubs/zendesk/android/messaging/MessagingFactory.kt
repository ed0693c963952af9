// Stands in for the Zendesk Android SDK's zendesk.android.messaging.MessagingFactory, which Maven Central does not serve.
package zendesk.android.messaging

/** Builds the messaging part of the SDK; Zendesk.initialize takes one. */
interface MessagingFactory {
    /** The factory's own connection components; MessagingFactoryImpl supplies none (null). */
    fun OooO00o(): Any?

    fun OooO0OO(): Any?
}
