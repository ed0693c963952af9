// Stand-in for the chat SDK's retry intervals of the channel settings, which is in no file under this name (the Java
// RetryIntervalDto and its serializer copy in pending/ hold the same two values).
package settings.model

import kotlinx.serialization.Serializable

/** How long the conversation client waits before retrying a call: normally, and when retrying aggressively. */
@Serializable
internal data class IntervalsDto(val regular: Int, val aggressive: Int)
