/*
 * Drives a BLE provisioning connection by reacting to GATT callbacks and writing progress into the
 * shared BluetoothConfigManager. Control runs from connect, through a delayed follow-up on the
 * main dispatcher, an MTU change and service discovery, to the indication descriptor write. After
 * that write, the suspended connect continuation is resumed with true and a ConnectDeviceEvent is
 * sent. Incoming notification bytes are appended to the manager's receive buffer and passed to
 * decodeMessage, and each successful write pulls further chunks from pendingChunks. The
 * disconnected flag and retryCount are shared by these callbacks, and every delayed coroutine
 * checks disconnected before acting.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.zenreno.smart.activity.GeneralUtils
import security.RsaUtil as AppContainer
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger2

class BluetoothConfigGattCallback(
    private val manager: BluetoothConfigManager,
) : BluetoothGattCallback() {

    @SuppressLint("MissingPermission")
    override fun onConnectionStateChange(
        gatt: BluetoothGatt?,
        status: Int,
        newState: Int,
    ) {
        val tag = "BluetoothConfigManager"

        // Only the connected and disconnected states map to a session state; any other state
        // leaves the session untouched.
        val newConnectState = when (newState) {
            BluetoothProfile.STATE_CONNECTED -> BleDiagnosticConnectState.CONNECTED
            BluetoothProfile.STATE_DISCONNECTED -> BleDiagnosticConnectState.DISCONNECTED
            else -> null
        }

        if (newConnectState != null) {
            val currentSession = manager.sessionHolder.get()
            if (currentSession != null) {
                // The session is changed only when this callback's gatt is the manager's current
                // one and the device address equals the session name, so callbacks from an older
                // connection are ignored.
                val address = gatt?.device?.address
                // 加锁前快速判断（缩小锁范围）
                if (gatt != null && gatt == manager.gatt && address == currentSession.name) {
                    synchronized(currentSession) {
                        // 加锁后二次校验（防止并发修改）
                        if (manager.sessionHolder.get() === currentSession && gatt == manager.gatt &&
                            address == currentSession.name
                        ) {
                            currentSession.connectState = newConnectState
                            System.currentTimeMillis()
                        }
                    }
                }
            }
        }

        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                // Clearing disconnected and retryCount here gives a later drop one fresh reconnect
                // attempt and the descriptor write one fresh retry.
                manager.disconnected = false
                manager.connectStep = 2
                manager.retryCount = 0
                Logger2.info(tag, "onConnectionStateChange: STATE_CONNECTED")
                // This provisional MTU of 517 gives a chunk size of 512 (517 - 5); onMtuChanged
                // replaces both with the negotiated value.
                manager.mtu = 517
                manager.maxChunkSize = manager.mtu - 5
                manager.scope.launch(Dispatchers.Main) {
                    // disconnected is checked both before and after the 500 ms wait, so a
                    // disconnect during the wait cancels the follow-up.
                    if (manager.disconnected) return@launch
                    delay(500)
                    if (manager.disconnected) return@launch
                    // Then the MTU is asked for; its answer starts the service discovery.
                    with(manager) { onConnectionStateChangeDelayed() }
                }
            }


            BluetoothProfile.STATE_DISCONNECTED -> {
                Logger2.info(tag, "onConnectionStateChange: STATE_DISCONNECTED [$status] retryCount ${manager.retryCount}")
                // Once disconnected is set, later drops are ignored, and no reconnect or failure
                // report follows.
                if (manager.disconnected) return
                // Only one reconnect is tried: retryCount goes from 0 to 1 and connect() is called
                // again after 500 ms, while a second drop goes straight to connectDeviceFail.
                if (manager.retryCount < 1) {
                    manager.retryCount++
                    manager.scope.launch(Dispatchers.Main) {
                        if (manager.disconnected) return@launch
                        delay(500)

                        if (manager.disconnected) return@launch
                        // Without the connect permission, the retry is abandoned and reported as a
                        // failure instead of calling connect.
                        if (ActivityCompat.checkSelfPermission(
                                manager.context,
                                Manifest.permission.BLUETOOTH_CONNECT
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            manager.connectDeviceFail(false)
                            return@launch
                        }
                        manager.gatt?.connect()
                    }
                } else {
                    manager.connectDeviceFail(false)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
        Logger2.info("BluetoothConfigManager", "onMtuChanged: [$mtu][$status]")
        // A failed MTU change is only logged and does not advance the connection.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            return
        }
        // The scanning flag stops service discovery from starting twice if the MTU changes again;
        // the chunk size follows the negotiated MTU, so 247 gives 242.
        if (!manager.scanning) {
            manager.scanning = true
            manager.mtu = mtu
            manager.maxChunkSize = manager.mtu - 5
            manager.gatt?.discoverServices()

        }
    }


    @SuppressLint("MissingPermission")
    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        GeneralUtils.logWarningIndexed(status, "onServicesDiscovered: ", "BluetoothConfigManager")
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // A missing service, missing characteristics or a failed discovery all end the same
            // way: the failure is reported, then the device is disconnected.
            val service = gatt?.getService(UUID.fromString("726F626F-C4EB-4040-963B-22076B601051")) ?: run {
                manager.connectDeviceFail(false)
                manager.disconnectDevice()

                return
            }
            manager.connectStep = 3
            if (service.characteristics == null) {
                manager.connectDeviceFail(false)
                manager.disconnectDevice()
                return
            }
            // Both handles are cleared first, so handles from an earlier connection cannot pass
            // the null checks below.
            manager.writeCharacteristic = null
            manager.indicateCharacteristic = null
            for (dd in service.characteristics) {
                if (dd.uuid == UUID.fromString("726F626F-C4EB-4040-963B-22076B601052")) {
                    Logger2.info("BluetoothConfigManager", "onServicesDiscovered: send is discovered")
                    manager.writeCharacteristic = dd
                } else if (dd.uuid == UUID.fromString("726F626F-C4EB-4040-963B-22076B601053")) {
                    Logger2.info("BluetoothConfigManager", "onServicesDiscovered: receive is discovered")
                    manager.indicateCharacteristic = dd
                }
            }
            if (manager.writeCharacteristic == null) {
                manager.connectDeviceFail(false)
                manager.disconnectDevice()
                return
            }
            if (manager.indicateCharacteristic == null) {
                manager.connectDeviceFail(false)
                manager.disconnectDevice()
                return
            }
            val characteristic = manager.indicateCharacteristic
            if (characteristic == null) {
                manager.connectDeviceFail(false)
                manager.disconnectDevice()
                return
            }
            manager.connectStep = 4
            // writeDescriptorSafely receives the indicate characteristic, and the result of the
            // descriptor write is handled in onDescriptorWrite.
            manager.writeDescriptorSafely(characteristic)
        } else {
            Logger2.info("BluetoothConfigManager", "onServicesDiscovered received: $status")
            manager.connectDeviceFail(false)
            manager.disconnectDevice()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
        GeneralUtils.logWarningIndexed(status, "onDescriptorWrite status ", "BluetoothConfigManager")
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // The continuation is resumed only once, because it is set to null straight after
            // resume, so a repeated success callback does nothing; rsaUtil is created before
            // resuming.
            val cont = manager.connectContinuation
            if (cont != null) {
                manager.rsaUtil = AppContainer(24)
                cont.resume(true)
                manager.connectContinuation = null
                manager.sendEvent(ConnectDeviceEvent)
            }
        } else {
            GeneralUtils.logWarningIndexed(manager.retryCount, "onDescriptorWrite retryCount ", "BluetoothConfigManager")
            if (manager.disconnected) return
            // A failed descriptor write gets one retry, counted against the retryCount that was
            // reset on connect; a second failure reports the error and disconnects.
            if (manager.retryCount < 1) {
                manager.retryCount++
                val characteristic = manager.indicateCharacteristic ?: return
                manager.scope.launch(Dispatchers.Main) {
                    if (manager.disconnected) return@launch
                    manager.writeDescriptorSafely(characteristic)
                    delay(500)
                    if (manager.disconnected) return@launch
                }
            } else {
                manager.connectDeviceFail(false)
                manager.disconnectDevice()
            }
        }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
        Logger2.debug("BluetoothConfigManager", "onCharacteristicRead: ${characteristic.uuid} $status")
    }

    @SuppressLint("MissingPermission")
    override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {

        GeneralUtils.logIndexed(status, "onCharacteristicWrite: ", "BluetoothConfigManager")
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Writes are chained: each successful write schedules sendQueuedWrites on
            // manager.dispatcher while chunks remain, and a failed write stops the chain here.
            val queue = manager.pendingChunks ?: return

            if (queue.size > 0) {
                GeneralUtils.logIndexed(queue.size, "onCharacteristicWrite success queue size: ", "BluetoothConfigManager")
                manager.scope.launch(manager.dispatcher) {
                    manager.sendQueuedWrites(queue)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
    ) {
        val deviceUuid = characteristic.uuid
        val valueLength = value.size
        Logger2.info("BluetoothConfigManager", "onCharacteristicChanged: $deviceUuid $valueLength")

        // Buffered bytes older than 5000 ms are treated as a broken frame; for example, 20 bytes
        // still held when a packet arrives 6000 ms after the last one are dropped before the new
        // bytes are appended.
        val now = System.currentTimeMillis()
        if (now - manager.startTime > 5000 && manager.dataLength > 0) {
            Logger2.debug("BluetoothConfigManager", "onCharacteristicRead: clr stale data")
            manager.dataLength = 0
        }

        manager.startTime = now
        // The space check subtracts rather than adds, so the sum cannot overflow; with a 1024-byte
        // buffer holding 1000 bytes, a 30-byte packet clears the whole buffer and is discarded.
        if (manager.dataLength < 0 || value.size > manager.receiveBuffer.size - manager.dataLength) {
            Logger2.info("BluetoothConfigManager", "onCharacteristicChanged: receive buffer full, drop data")
            manager.dataLength = 0
            return
        }
        value.copyInto(manager.receiveBuffer, manager.dataLength)
        manager.dataLength += value.size

        GeneralUtils.logWarningIndexed(manager.dataLength, "onCharacteristicChanged: mDataLen=", "BluetoothConfigManager")

        try {
            // decodeMessage works on receiveBuffer and dataLength, and its exceptions are logged
            // and swallowed so a bad frame does not escape the GATT callback.
            manager.decodeMessage()
        } catch (e: Exception) {
            GeneralUtils.logMessage("decodeMessage error: ", e.message, "BluetoothConfigManager")
        }
    }

    @SuppressLint("MissingPermission")
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
    ) {
        val deviceUuid = characteristic.uuid
        Logger2.info("BluetoothConfigManager", "onCharacteristicChanged old api < 31: $deviceUuid")
        // Older Android versions deliver the bytes through characteristic.value, which is
        // forwarded to the three-argument overload so both paths fill the same buffer.
        val command = characteristic.value
        onCharacteristicChanged(gatt, characteristic, command)
    }
}
