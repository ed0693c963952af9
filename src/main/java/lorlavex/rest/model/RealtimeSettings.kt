/*
 * Holds the settings for a realtime connection: an enabled flag, a base URL and three integer
 * retry and delay values. None has a default, so every property must be present when
 * deserializing, and equality and hashing compare all of them.
 */
package lorlavex.rest.model

import kotlinx.serialization.Serializable

@Serializable
class RealtimeSettings(
    val enabled: Boolean,
    val baseUrl: String,
    val retryInterval: Int,
    val maxConnectionAttempts: Int,
    val connectionDelay: Int
) {
    override fun toString(): String {
        return "RealtimeSettingsDto(enabled=$enabled, baseUrl=$baseUrl, retryInterval=$retryInterval, maxConnectionAttempts=$maxConnectionAttempts, connectionDelay=$connectionDelay)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RealtimeSettings) return false
        if (enabled != other.enabled) return false
        if (baseUrl != other.baseUrl) return false
        if (retryInterval != other.retryInterval) return false
        if (maxConnectionAttempts != other.maxConnectionAttempts) return false
        if (connectionDelay != other.connectionDelay) return false
        return true
    }

    override fun hashCode(): Int {
        // Boolean hashing follows Java, true giving 1231 and false 1237. The Int properties are
        // added as they are, so with retryInterval 5, maxConnectionAttempts 3 and connectionDelay
        // 0 the result is ((h*31+5)*31+3)*31+0, where h is the value after baseUrl.
        var result = enabled.hashCode()
        result = 31 * result + baseUrl.hashCode()
        result = 31 * result + retryInterval
        result = 31 * result + maxConnectionAttempts
        result = 31 * result + connectionDelay
        return result
    }

    companion object
}
