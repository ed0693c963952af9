/*
 * Returns PathSerializer.INSTANCE, the KSerializer this companion supplies for Path2 values.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ConditionCompanion {

    @NotNull
    public final KSerializer<Path2> serializer() {
        return PathSerializer.INSTANCE;
    }
}
