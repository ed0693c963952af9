/*
 * Returns the shared EmailFieldSerializer singleton as the AttachmentMessage serializer on every
 * call.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class EmailFieldSerializerProvider {
    @NotNull
    public final KSerializer<AttachmentMessage> serializer() {
        return EmailFieldSerializer.INSTANCE;
    }
}
