package app.conversation.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serialization.SerializationHelper

/** Whether typing indicators are sent for the user. */
@Serializable(with = TypingSettingsKSerializer::class)
data class TypingSettings(@JvmField val enabled: Boolean) {

    /** For TypingSettingsSerializer: bit 0 of [seen] says "enabled" was read; it is required. */
    constructor(seen: Int, enabled: Boolean) : this(
        enabled.also { if (seen and 1 != 1) SerializationHelper.throwMissingFieldException(seen, 1, TypingSettingsSerializer.INSTANCE.descriptor) }
    )
}

/** The first-commit TypingSettingsSerializer, typed for the serialization plugin. */
object TypingSettingsKSerializer : KSerializer<TypingSettings> by (TypingSettingsSerializer.INSTANCE as KSerializer<TypingSettings>)
