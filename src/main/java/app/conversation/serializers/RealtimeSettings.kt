/*
 * Serializable realtime connection settings: an on/off flag, a base URL, retry and delay values,
 * an attempt limit, and app and user ids. If timeUnit is missing from the input, it falls back to
 * SECONDS.
 */
package app.conversation.serializers

import java.util.concurrent.TimeUnit
import kotlinx.serialization.Serializable

@Serializable
data class RealtimeSettings(
    val enabled: Boolean,
    val baseUrl: String,
    val retryInterval: Long,
    val maxConnectionAttempts: Int,
    val connectionDelay: Long,
    val timeUnit: TimeUnit = TimeUnit.SECONDS,
    val appId: String,
    val userId: String,
)
