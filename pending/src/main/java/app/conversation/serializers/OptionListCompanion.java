/*
 * Returns the shared OptionListSerializer instance, typed as KSerializer, for encoding and
 * decoding OptionList values.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class OptionListCompanion {

    @NotNull
    public final KSerializer<OptionList> serializer() {
        return OptionListSerializer.INSTANCE;
    }
}
