/*
 * Supplies the shared ProactiveMessageSerializer singleton as the KSerializer for ProactiveMessage
 * values.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PayloadCompanion {
    @NotNull
    public final KSerializer<ProactiveMessage> serializer() {
        return ProactiveMessageSerializer.INSTANCE;
    }
}
