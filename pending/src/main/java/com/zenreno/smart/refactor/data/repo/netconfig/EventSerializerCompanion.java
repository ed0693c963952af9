/*
 * Hands out the shared ScanDeviceResultSerializer instance as the KSerializer for
 * ScanDeviceResult.
 */
package com.zenreno.smart.refactor.data.repo.netconfig;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class EventSerializerCompanion {

    @NotNull
    public final KSerializer<ScanDeviceResult> serializer() {
        return ScanDeviceResultSerializer.INSTANCE;
    }
}
