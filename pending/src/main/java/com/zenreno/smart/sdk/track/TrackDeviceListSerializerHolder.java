/*
 * Returns the shared TrackDeviceListModelSerializer from TrackModelSerializers as the
 * kotlinx.serialization serializer for TrackDeviceListModelData.
 */
package com.zenreno.smart.sdk.track;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class TrackDeviceListSerializerHolder {

    @NotNull
    public final KSerializer<TrackDeviceListModelData> serializer() {
        return TrackModelSerializers.TrackDeviceListModelSerializer;
    }
}
