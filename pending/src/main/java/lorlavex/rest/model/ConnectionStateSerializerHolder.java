/*
 * Returns the static ConnectionStateSerializer.toCandidate instance from serializer(), so every
 * call yields the same ConnectionState serializer.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ConnectionStateSerializerHolder {

    @NotNull
    public final KSerializer<ConnectionState> serializer() {
        return ConnectionStateSerializer.toCandidate;
    }
}
