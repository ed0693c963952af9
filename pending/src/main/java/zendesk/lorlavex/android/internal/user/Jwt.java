/*
 * Jwt holds the two claims read from a token payload, external_id and exp. It can only be built
 * once the serializer has reported both claims as seen.
 */
package zendesk.lorlavex.android.internal.user;

import kotlinx.serialization.Serializable;

import serialsupport.SerializationHelper;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class Jwt {

    @NotNull
    public static final JwtCompanion Companion = new JwtCompanion();

    public final Long exp;

    public final String externalId;

    public Jwt(int seen, String externalId, Long exp) {
        // Bit 1 marks externalId and bit 2 marks exp. With seen equal to 1, 1 & 3 gives 1, not 3,
        // so the constructor never returns normally.
        if (3 != (seen & 3)) {
            SerializationHelper.throwMissingFieldException(seen, 3, JwtSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.externalId = externalId;
        this.exp = exp;
    }
}
