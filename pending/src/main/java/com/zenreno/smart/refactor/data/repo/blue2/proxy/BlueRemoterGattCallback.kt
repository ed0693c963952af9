/*
 * Drives one GATT connection attempt for a single device address and reports the outcome through a
 * coroutine continuation, which is resumed with a ready BlueRemoteDevice or with null. The steps
 * run in order: connection, service discovery, an MTU request, setup through the repository, and
 * finally a descriptor write whose success builds the device object. The repository's block check
 * can end the attempt at the connected, discovered and descriptor stages. Once set up,
 * notifications on one characteristic are decoded off the callback thread and forwarded, along
 * with RSSI readings, to repository callbacks, and a disconnect resumes any waiting caller with
 * null and tears the link down.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile

import com.zenreno.smart.activity.GeneralUtils

import java.util.UUID

import kotlin.coroutines.resume
import kotlin.math.min

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

import logging.Logger2

class BlueRemoterGattCallback(
    private val repository: BlueRemoterRepository2,
    val deviceAddress: String,
    private val continuation: CancellableContinuation<BlueRemoteDevice?>,
) : BluetoothGattCallback() {

    /**
     * The suppression covers reading the remote device name, which needs a Bluetooth permission
     * the code assumes is already granted.
     */
    @SuppressLint("MissingPermission")
    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        val devName = gatt?.device?.name ?: "unknown"
        Logger2.d(
            "BlueRemoterRepository2",
            "onConnectionStateChange: newState [${newState}][${status}]"
        )

        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                GeneralUtils.logMessageWithTwo(
                    "onConnectionStateChange [",
                    devName,
                    "] STATE_CONNECTED",
                    "BlueRemoterRepository2"
                )
                // Discover services after connection (check if blocked first)
                if (repository.rejectIfBlocked(deviceAddress, gatt, continuation)) {
                    GeneralUtils.logMessageWithTwo(
                        "onConnectionStateChange blockDeviceConnect [",
                        deviceAddress,
                        "]",
                        "BlueRemoterRepository2"
                    )
                    return
                }
                gatt?.discoverServices()
            }

            BluetoothProfile.STATE_DISCONNECTED -> {
                // Resume continuation as failure on disconnect
                if (continuation.isActive) {
                    continuation.resume(null)
                }
                Logger2.w(
                    "BlueRemoterRepository2",
                    "onConnectionStateChange [$devName] STATE_DISCONNECTED [$status]"
                )
                // A registered device is torn down through disconnectInternal in a coroutine;
                // otherwise the raw gatt is disconnected and closed here, and any exception is
                // caught into a Result so it is only logged.
                if (repository.connectedDevices.containsKey(deviceAddress)) {
                    repository.scope.launch {
                        repository.disconnectInternal(deviceAddress)
                    }
                } else {
                    try {
                        Logger2.d("BlueRemoterRepository2", "close gatt when no connection")
                        gatt?.disconnect()
                        gatt?.close()
                        Result.success(Unit)
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }.onFailure {
                        GeneralUtils.logMessage("disconnect fail: ", it.message, "BlueRemoterRepository2")
                    }
                }
            }
        }
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
    ) {
        // This older overload reads the value from the characteristic and forwards it, so both
        // platform paths share the three-argument handler below.
        @Suppress("DEPRECATION")
        val value: ByteArray = characteristic.value
        onCharacteristicChanged(gatt, characteristic, value)
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ) {
        val size = value.size
        when (characteristic.uuid) {
            UUID.fromString("726F626F-C4EB-4040-963B-22076B601073") -> {
                Logger2.d(
                    "BlueRemoterRepository2",
                    "收到蓝牙数据[$deviceAddress][$size]"
                )
                // Decoding runs on the IO dispatcher so the Bluetooth callback thread is not held.
                repository.scope.launch(repository.ioDispatcher) {
                    // Data arriving before the device is registered in connectedDevices, or after
                    // it is removed, is dropped.
                    val device = repository.connectedDevices[deviceAddress] ?: return@launch
                    if (device.isSecurity) {
                        when (val result = device.dealDecode(value, SocketType.BLUETOOTH_LOCAL)) {
                            is SecureProtocolImpl.TransValue -> {
                                // A missing decoded value is passed on as an empty array, together
                                // with the frame's finished and success flags.
                                repository.msgCallback(
                                    deviceAddress,
                                    result.value ?: byteArrayOf(),
                                    result.isFinish,
                                    result.isSuccess
                                )
                            }

                            is SecureProtocolImpl.TransError -> {
                                Logger2.w(
                                    "BlueRemoterRepository2",
                                    "dealDecode error [$deviceAddress][$size]"
                                )
                            }

                            is SecenureProtocolError ->{

                            }
                        }
                    } else {
                        // For a device without security, the raw bytes are forwarded as a single
                        // finished, successful message.
                        repository.msgCallback(deviceAddress, value, true, true)
                    }
                }
            }

            else -> {
                Logger2.w(
                    "BlueRemoterRepository2",
                    "onCharacteristicChanged: $size [${characteristic.uuid}]"
                )
            }
        }
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
        Logger2.d(
            "BlueRemoterRepository2",
            "onReadRemoteRssi: rssi [${rssi}] status [${status}]"
        )
        // RSSI is forwarded in a coroutine rather than directly on the callback thread.
        repository.scope.launch {
            repository.rssiCallback(deviceAddress, rssi)
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        Logger2.d("BlueRemoterRepository2", "onServicesDiscovered: [$status]")
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (repository.rejectIfBlocked(deviceAddress, gatt, continuation)) {
                GeneralUtils.logMessageWithTwo(
                    "onServicesDiscovered blockDeviceConnect [",
                    deviceAddress,
                    "]",
                    "BlueRemoterRepository2"
                )
                return
            }
            if (gatt != null) {
                // requestMtu returns whether the request was started; when it was, onMtuChanged
                // continues setup, so setupService is called here only when no MTU callback will
                // follow.
                val mtu = gatt.requestMtu(512)
                Logger2.d("BlueRemoterRepository2", "requestMtu: [$mtu]")
                if (!mtu) {
                    repository.setupService(deviceAddress, gatt, continuation)
                }
            }
        } else {
            Logger2.d("BlueRemoterRepository2", "status not succ $status")
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }

    /**
     * Setup continues even when the MTU change fails; in that case no size is cached and the
     * device later falls back to 512.
     */
    override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
        Logger2.d("BlueRemoterRepository2", "onMtuChanged: mtu [$mtu] status [$status]")
        super.onMtuChanged(gatt, mtu, status)
        // Remember the negotiated MTU, capped at 512
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // For example, a reported MTU of 517 is stored as 512, while 247 is stored unchanged.
            repository.deviceCache[deviceAddress] = min(mtu, 512)
        }
        repository.setupService(deviceAddress, gatt, continuation)
    }

    override fun onServiceChanged(gatt: BluetoothGatt) {
        Logger2.d("BlueRemoterRepository2", "onServiceChanged")
        super.onServiceChanged(gatt)
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int,
    ) {
        Logger2.d("BlueRemoterRepository2", "onDescriptorWrite: [$status] [${descriptor?.uuid}]")
        // Only writes to this one descriptor UUID advance setup; writes to any other descriptor
        // are just logged.
        if (descriptor?.uuid == UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                val remoteService = gatt
                    ?.getService(UUID.fromString("726F626F-C4EB-4040-963B-22076B601071"))
                val sendCharacter =
                    remoteService?.getCharacteristic(UUID.fromString("726F626F-C4EB-4040-963B-22076B601072"))
                val address = deviceAddress
                // A missing service or send characteristic ends the attempt: the in-progress mark
                // is cleared, the link is dropped and the caller gets null.
                if (gatt == null || sendCharacter == null) {
                    Logger2.w("BlueRemoterRepository2", "completeSetupService sendCharacter is null")
                    repository.setupInProgress.remove(address)
                    gatt?.disconnect()
                    // Resume continuation as null on failure
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                    return
                }
                // The in-progress mark is cleared before the block check, so it is removed whether
                // or not the device is rejected.
                repository.setupInProgress.remove(address)
                // Check if device is blocked - reject connection if blocked
                if (repository.rejectIfBlocked(address, gatt, continuation)) {
                    GeneralUtils.logMessageWithTwo(
                        "completeSetupService blockDeviceConnect [",
                        address,
                        "]",
                        "BlueRemoterRepository2"
                    )
                    return
                }
                // deviceMtu uses the size cached in onMtuChanged, or 512 when no successful MTU
                // change was recorded.
                val remoterDevice = BlueRemoteDevice(
                    deviceFragment = repository.deviceFragment,
                    address = address,
                    gatt = gatt,
                    sendCharacteristic = sendCharacter,
                    deviceMtu = repository.deviceCache[address]
                        ?: 512,
                    security = { device ->
                        repository.scope.launch(repository.ioDispatcher) {
                            // The handshake outcome is reported as an empty message: on failure
                            // the device is closed and disconnected before the failed flag is
                            // sent, and on success an empty successful message is sent.
                            when (device.dealSecurity()) {
                                false -> {
                                    logClose("BluetoothGatt close security failed")
                                    device.close()
                                    repository.disconnectInternal(device.address)
                                    repository.msgCallback(
                                        device.address,
                                        byteArrayOf(),
                                        true,
                                        false
                                    )
                                }

                                true -> {
                                    repository.msgCallback(device.address, byteArrayOf(), true, true)
                                }
                            }
                        }
                    }
                )
                // The device is registered before connect() runs so that notifications handled
                // above can find it; it is removed again if connect() reports failure.
                repository.connectedDevices[address] = remoterDevice
                repository.scope.launch(repository.ioDispatcher) {
                    val connectResult = remoterDevice.connect()
                    if (!connectResult) {
                        repository.connectedDevices.remove(remoterDevice.address)
                    }
                }
                // The caller is resumed with the device at once, without waiting for the connect()
                // coroutine to finish.
                if (continuation.isActive) {
                    continuation.resume(remoterDevice)
                    return
                }
            } else {
                Logger2.w(
                    "BlueRemoterRepository2",
                    "onDescriptorWrite failed [$deviceAddress][$status]"
                )
                // A failed write clears the in-progress mark, drops the link and resumes the
                // caller with null, mirroring the missing-characteristic path.
                repository.setupInProgress.remove(deviceAddress)
                gatt?.disconnect()
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        }
    }
}
