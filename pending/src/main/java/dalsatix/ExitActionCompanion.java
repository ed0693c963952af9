package dalsatix;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.android.messaging.DalsaTix$ExitAction;

/**
 * Returns the serializer cached in DalsaTix$ExitAction's lazy delegate, built on first use.
 */
public final class ExitActionCompanion {
    @NotNull
    public final KSerializer<DalsaTix$ExitAction> serializer() {
        return (KSerializer) DalsaTix$ExitAction.$cachedSerializer$delegate.getValue();
    }
}
