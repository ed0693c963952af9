/*
 * Returns the shared TextFieldSerializer instance, typed as KSerializer, for encoding and decoding
 * TextField values.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class TextFieldCompanion {

    @NotNull
    public final KSerializer<TextField> serializer() {
        return TextFieldSerializer.INSTANCE;
    }
}
