/*
 * Supplies the shared ProactiveMessageSerializer instance as the serializer for ProactiveMessage.
 */
package app.proactive.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ProactiveMessageCompanion {
    @NotNull
    public final KSerializer<ProactiveMessage> serializer() {
        return ProactiveMessageSerializer.INSTANCE;
    }
}
