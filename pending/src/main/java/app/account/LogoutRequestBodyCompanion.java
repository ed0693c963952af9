/*
 * Hands out the shared serializer instance that converts logout request bodies to and from their
 * encoded form.
 */
package app.account;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class LogoutRequestBodyCompanion {
    @NotNull
    public final KSerializer<LogoutRequestBody> serializer() {
        return LogoutRequestBodySerializer.INSTANCE;
    }
}
