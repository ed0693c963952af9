/*
 * Returns BoolValueSerializer.INSTANCE as the KSerializer for BoolValue, reached through
 * BoolValue.Companion.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class BoolValueCompanion {

    @NotNull
    public final KSerializer<BoolValue> serializer() {
        return BoolValueSerializer.INSTANCE;
    }
}
