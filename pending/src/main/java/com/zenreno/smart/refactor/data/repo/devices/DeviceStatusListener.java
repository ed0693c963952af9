package com.zenreno.smart.refactor.data.repo.devices;

import com.zenreno.internal.common.mqtt.bean.MessageProto$RobotToAppMsg;
import com.zenreno.smart.sdk.DeviceListenerAdapter;

import kotlinx.coroutines.o000000_2;

import protocol.Agreement;

/**
 * Forwards data-point updates and online-status changes to DeviceRepository blocks, passing along
 * the repository's coroutineScope and coroutineContext.
 */
public final class DeviceStatusListener extends DeviceListenerAdapter {
    public final DeviceRepository repository;

    public DeviceStatusListener(DeviceRepository deviceRepository) {
        this.repository = deviceRepository;
    }

    @Override
    public final void onDpUpdate(String duid, Agreement decoded) {
        o000000_2.OooOo00(this.repository.coroutineScope, this.repository.coroutineContext, null, new DeviceRepository$mDevListener$1$onDpUpdate$1(decoded, this.repository, duid, null), 2);
    }

    @Override
    public final void onRobotMessage(String duid, MessageProto$RobotToAppMsg message, String extra) {}

    @Override
    public final void onStatusChanged(String duid, boolean isOnline) {
        o000000_2.OooOo00(this.repository.coroutineScope, this.repository.coroutineContext, null, new DeviceRepository$mDevListener$1$onStatusChanged$1(duid, isOnline, this.repository, null), 2);
    }
}
