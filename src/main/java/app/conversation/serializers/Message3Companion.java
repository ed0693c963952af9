/*
 * Returns the KSerializer for Message3 by reading the lazy in Message3.serializerDelegate, which
 * builds it on first access.
 */
package app.conversation.serializers;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class Message3Companion {

    @NotNull
    public final KSerializer<Message3> serializer() {
        return (KSerializer) ((Lazy) Message3.serializerDelegate).getValue();
    }
}
