/*
 * Forwards device listener events to the DeviceRepository, keyed by device id. Decoded data-point
 * JSON goes to onDeviceDpUpdate and online changes go to onDeviceStatusChanged.
 */
package com.zenreno.smart.refactor.data.repo.devices;

import com.zenreno.internal.common.mqtt.bean.MessageProto;
import com.zenreno.smart.sdk.DeviceListenerAdapter;

import kotlinx.serialization.json.JsonObject;

public final class DeviceStatusListener extends DeviceListenerAdapter {
    public final DeviceRepository repository;

    public DeviceStatusListener(DeviceRepository deviceRepository) {
        this.repository = deviceRepository;
    }

    @Override
    public final void onDpsDecoded(String duid, JsonObject decoded) {
        this.repository.onDeviceDpUpdate(duid, decoded);
    }

    @Override
    public final void onDpsPbReceived(String duid, MessageProto.RobotToAppMsg message, String extra) {}

    @Override
    public final void onStatusChanged(String duid, boolean isOnline) {
        this.repository.onDeviceStatusChanged(duid, isOnline);
    }
}
