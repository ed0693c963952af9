/*
 * Returns the serializer for UnsupportedMessage, the object held in
 * UnsupportedMessageSerializer.INSTANCE.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MessageSubtypeSerializerProvider {
    @NotNull
    public final KSerializer<UnsupportedMessage> serializer() {
        return UnsupportedMessageSerializer.INSTANCE;
    }
}
