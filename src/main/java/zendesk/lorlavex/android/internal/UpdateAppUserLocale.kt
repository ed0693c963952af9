/*
 * A ConversationAction rather than an event, carrying the device locale as a string.
 */
package zendesk.lorlavex.android.internal

internal data class UpdateAppUserLocale(val deviceLocale: String) : ConversationAction()
