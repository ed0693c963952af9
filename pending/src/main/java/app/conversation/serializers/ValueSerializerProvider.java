/*
 * Returns ValueSerializer's shared instance, typed as the serializer for Author values.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ValueSerializerProvider {
    @NotNull
    public final KSerializer<Author> serializer() {
        return ValueSerializer.INSTANCE;
    }
}
