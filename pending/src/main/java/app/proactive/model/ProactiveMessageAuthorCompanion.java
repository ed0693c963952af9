/*
 * Hands callers the one shared ProactiveMessageAuthorSerializer instance used to read and write
 * ProactiveMessageAuthor values.
 */
package app.proactive.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ProactiveMessageAuthorCompanion {
    @NotNull
    public final KSerializer<ProactiveMessageAuthor> serializer() {
        return ProactiveMessageAuthorSerializer.INSTANCE;
    }
}
