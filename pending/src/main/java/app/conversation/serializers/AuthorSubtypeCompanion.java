/*
 * Returns the serializer held by AuthorSubtype's cached lazy delegate, so every call reads one
 * lazily built instance.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.AuthorSubtype;

public final class AuthorSubtypeCompanion {
    @NotNull
    public final KSerializer<AuthorSubtype> serializer() {
        return (KSerializer) AuthorSubtype.$cachedSerializer$delegate.getValue();
    }
}
