/*
 * Runs the GATT connection setup for one device and forwards its events to BlueRemoterRepository.
 * STATE_CONNECTED starts service discovery, and a successful discovery requests an MTU of 512.
 * BlueRemoterRepository.setupService is then called either from onMtuChanged or straight away if
 * requestMtu is refused. The connect caller waits on connectContinuation, which is resumed with
 * null on disconnect or failed discovery. Notifications from one characteristic and RSSI readings
 * are passed to the repository on its IO dispatcher.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile

import com.zenreno.smart.activity.GeneralUtils

import java.util.UUID

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

import logging.Logger2

/**
 * All callbacks share connectContinuation; each resume in this class checks isActive first, so it
 * is resumed at most once here.
 */
class BlueGattCallback(
    val repository: BlueRemoterRepository,
    val deviceId: String,
    val connectContinuation: CancellableContinuation<BluetoothGatt?>
) : BluetoothGattCallback() {
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ) {
        val dataSize = value.size
        // Only notifications from this characteristic become BlueMessage events; any other
        // characteristic is logged with its size and UUID and dropped.
        if (characteristic.uuid == UUID.fromString("726F626F-C4EB-4040-963B-22076B601073")) {
            Logger2.info(
                "BlueRemoterRepository",
                com.alibaba.fastjson.parser.OooO00o_2.OooO(dataSize, "收到蓝牙数据[", deviceId, "][", "]")
            )
            // The emit runs in a new coroutine, so the GATT callback thread returns without
            // waiting for emitEvent.
            repository.coroutineContext.launch(repository.ioDispatcher) {
                repository.emitEvent(BlueMessage(deviceId, value))
            }
        } else {
            Logger2.warn(
                "BlueRemoterRepository",
                "onCharacteristicChanged: $dataSize [${characteristic.uuid}]"
            )
        }
    }

    /**
     * This overload reads characteristic.value itself and forwards to the three-argument version,
     * so both delivery paths share the same UUID filter.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        val value: ByteArray = characteristic.value
        onCharacteristicChanged(gatt, characteristic, value)
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        val name = gatt?.device?.name ?: "unknown"
        Logger2.info(
            "BlueRemoterRepository",
            androidx.camera.core.impl.OooO0o_2.OooOOO(newState, status, "onConnectionStateChange: newState [", "][", "]")
        )
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                GeneralUtils.logInfo("onConnectionStateChange [", name, "] STATE_CONNECTED", "BlueRemoterRepository")
                // When rejectIfBlocked returns true, setup stops here and discoverServices is
                // never called for this connection.
                if (repository.rejectIfBlocked(deviceId, gatt, connectContinuation)) {
                    GeneralUtils.logInfo("onConnectionStateChange blockDeviceConnect [", deviceId, "]", "BlueRemoterRepository")
                    return
                }
                gatt?.discoverServices()
            }

            BluetoothProfile.STATE_DISCONNECTED -> {
                // Removing the entry decides which handle is closed: a registered device closes
                // its own handle, otherwise the gatt passed to this callback is closed.
                val curDevice = repository.devices.remove(deviceId)
                if (curDevice != null) {
                    // runCatching keeps an exception from disconnect or close from skipping the
                    // continuation resume below.
                    runCatching {
                        Logger2.warn("BlueRemoterRepository", "device disconnect, status[$status] [$name]")
                        curDevice.disconnect()
                        curDevice.close()
                    }.onFailure {
                        GeneralUtils.logError("device disconnect fail: ", it.message, "BlueRemoterRepository")
                    }
                } else runCatching{
                    Logger2.warn("BlueRemoterRepository", "close gatt, status[$status] [$name]")
                    gatt?.disconnect()
                    gatt?.close()
                }.onFailure {
                    GeneralUtils.logError("close gatt fail: ", it.message, "BlueRemoterRepository")
                }
                // A disconnect before setup has finished ends the pending connect with a null
                // result.
                if (connectContinuation.isActive){
                    connectContinuation.resume(null)
                }
                // disconnectBlock runs only for a device that was still registered in
                // repository.devices.
                if (curDevice != null)
                    repository.coroutineContext.launch(repository.ioDispatcher) {
                        repository.disconnectBlock(deviceId)
                    }
                Logger2.warn(
                    "BlueRemoterRepository",
                    com.alibaba.fastjson.parser.OooO00o_2.OooO(status, "onConnectionStateChange [", name, "] STATE_DISCONNECTED [", "]")
                )
            }
        }
    }

    override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
        Logger2.info(
            "BlueRemoterRepository",
            androidx.camera.core.impl.OooO0o_2.OooOOO(mtu, status, "onMtuChanged: mtu [", "] status [", "]")
        )
        super.onMtuChanged(gatt, mtu, status)
        // A failed MTU change leaves repository.mtu unchanged, but setup still continues at the
        // setupService call below.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // The stored MTU is capped at 512, so 517 is stored as 512 and 247 is stored as is.
            if (mtu>512){
                repository.mtu = 512
            }else{
                repository.mtu=mtu
            }


        }

        BlueRemoterRepository.setupService(repository, deviceId, gatt, connectContinuation)
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
        Logger2.info(
            "BlueRemoterRepository",
            androidx.camera.core.impl.OooO0o_2.OooOOO(rssi, status, "onReadRemoteRssi: rssi [", "] status [", "]")
        )
        // The RSSI is forwarded whatever the status is.
        repository.coroutineContext.launch(repository.ioDispatcher) {
            repository.readRemoteRssiBlock(rssi)
        }
    }

    override fun onServiceChanged(gatt: BluetoothGatt) {
        Logger2.info("BlueRemoterRepository", "onServiceChanged")
        super.onServiceChanged(gatt)
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        Logger2.info("BlueRemoterRepository", "onServicesDiscovered: [$status]")
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // The block check is repeated after discovery, so a device blocked while discovery ran
            // is still rejected.
            if (repository.rejectIfBlocked(deviceId, gatt, connectContinuation)) {
                GeneralUtils.logInfo("onServicesDiscovered blockDeviceConnect [", deviceId, "]", "BlueRemoterRepository")
                return
            }
            if (gatt != null) {
                val bRet = gatt.requestMtu(512)
                Logger2.info("BlueRemoterRepository", "requestMtu: [$bRet]")
                // on success the setup continues in onMtuChanged
                if (!bRet) {
                    BlueRemoterRepository.setupService(repository, deviceId, gatt, connectContinuation)
                    return
                }
            }
        } else {
            Logger2.info("BlueRemoterRepository", "status not succ $status")
            // Failed discovery ends the pending connect with null instead of leaving the caller
            // suspended.
            if (connectContinuation.isActive) {
                connectContinuation.resume(null)
            }
        }
    }
}
