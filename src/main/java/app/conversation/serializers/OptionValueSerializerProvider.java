/*
 * Returns the FormField serializer held in a Kotlin Lazy delegate. Lazy computes the value on
 * first access and returns that same value afterward.
 */
package app.conversation.serializers;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class OptionValueSerializerProvider {
    @NotNull
    public final KSerializer<FormField> serializer() {
        return (KSerializer) ((Lazy) FormField.SERIALIZER_LAZY$delegate).getValue();
    }
}
