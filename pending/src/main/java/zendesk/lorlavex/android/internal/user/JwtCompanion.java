/*
 * Hands out the shared JwtSerializer singleton, which JwtParser passes to the JSON decoder.
 */
package zendesk.lorlavex.android.internal.user;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class JwtCompanion {
    @NotNull
    public final KSerializer<Jwt> serializer() {
        return JwtSerializer.INSTANCE;
    }
}
