/*
 * Returns the single ProactiveMessageContentSerializer instance used for ProactiveMessageContent
 * values.
 */
package app.proactive.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ProactiveMessageContentCompanion {
    @NotNull
    public final KSerializer<ProactiveMessageContent> serializer() {
        return ProactiveMessageContentSerializer.INSTANCE;
    }
}
