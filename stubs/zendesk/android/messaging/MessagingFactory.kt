// Stands in for the Zendesk Android SDK's zendesk.android.messaging.MessagingFactory, which Maven Central does not serve.
package zendesk.android.messaging

/** Builds the messaging part of the SDK; Zendesk.initialize takes one. */
interface MessagingFactory
