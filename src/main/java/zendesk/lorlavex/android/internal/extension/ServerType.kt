/*
 * Enum of two server kinds, AGENT and BOT.
 */
package zendesk.lorlavex.android.internal.extension

internal enum class ServerType {
    AGENT,
    BOT
}
