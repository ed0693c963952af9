/*
 * Returns the serializer cached on AuthorType through its delegate, cast to a KSerializer of
 * AuthorType.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.AuthorType;

public final class AuthorTypeSerializerProvider {
    @NotNull
    public final KSerializer<AuthorType> serializer() {
        return (KSerializer) AuthorType.$cachedSerializer$delegate.getValue();
    }
}
