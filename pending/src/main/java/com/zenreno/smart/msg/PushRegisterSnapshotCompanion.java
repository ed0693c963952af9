/*
 * Hands out the shared snapshot serializer singleton to callers that need a KSerializer.
 */
package com.zenreno.smart.msg;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PushRegisterSnapshotCompanion {
    @NotNull
    public final KSerializer<PushRegisterSnapshot> serializer() {
        return PushRegisterSnapshotSerializer.INSTANCE;
    }
}
