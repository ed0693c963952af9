/*
 * Returns the shared TextMessageSerializer instance as the serializer for TextMessage, without
 * creating a new one.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ContentCompanion {
    @NotNull
    public final KSerializer<TextMessage> serializer() {
        return TextMessageSerializer.INSTANCE;
    }
}
