package dalsatix;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Returns the lazily built serializer for DalsaTixAction, shared across calls.
 */
public final class DalsaTixActionCompanion {
    @NotNull
    public final KSerializer<DalsaTixAction> serializer() {
        return (KSerializer) ((Lazy) DalsaTixAction.serializerLazy$delegate).getValue();
    }
}
