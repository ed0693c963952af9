package com.zenreno.smart.refactor.data.repo.netconfig

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.zenreno.internal.common.activator.ApConfigSession
import com.zenreno.internal.common.bean.APConfigBeanUDPCouple
import com.zenreno.smart.activity.logMessage
import com.zenreno.smart.activity.logWarningIndexed
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlin.time.times
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class BluetoothConfigManager {
    
    
    // 写队列：逐包顺序写
    private val writeMutex: Mutex = Mutex()       // 串行写
    
    
    
    private var gatt: BluetoothGatt? = null
    private var device: BluetoothDevice? = null
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    private var udpCouple: APConfigBeanUDPCouple? = null
    private lateinit var bluetoothGattCallback: BluetoothConfigGattCallback
    /**
     * 23 bytes is the BLE default ATT MTU.
     */
    private var mtu: Int = 23
    
    
    private lateinit var context: Context
    
    
    // 可取消的 continuation
    private var connectContinuation: CancellableContinuation<Boolean>? = null
    private var pendingContinuation: CancellableContinuation<List<String>>? = null
    
    private var scanning: Boolean = false
    
    
    // 带 40s 超时的 GATT 连接
    private suspend fun connectDeviceWithTimeout(): Boolean? {
        // Null means 40 s passed without the continuation being resumed.
        return withTimeoutOrNull(40.seconds) {
            suspendCancellableCoroutine { cont->
                try {
                    gatt = device!!.connectGatt(context, false, bluetoothGattCallback,
                        BluetoothDevice.TRANSPORT_LE,
                    )
                    // Stored so the GATT callback can resume it once the connection settles. Until
                    // then the caller stays suspended.
                    connectContinuation = cont
                }catch (e: Exception){
                    // A throwing connectGatt resolves to false at once, rather than waiting out
                    // the 40 s timeout.
                    cont.resume(false)
                    connectDeviceFail(false)
                    logMessage("connectDevice error ",e.message, "BluetoothConfigManager")
                }
                cont.invokeOnCancellation(ConfigCancelHandler(this@BluetoothConfigManager, 2))
            }
        }
        
    }
    
    // —— 读 Wi-Fi 列表（带 30s 超时）——
    
    private suspend fun getWifiList(): List<String>? {
        // 30 × 1 s = 30 s. Null means no list arrived in time.
        return withTimeoutOrNull(30 * 1.seconds  ) {
            suspendCancellableCoroutine { cont ->
                pendingContinuation = cont
                cont.invokeOnCancellation(ConfigCancelHandler(this@BluetoothConfigManager, 3))
            }
        }
    }
    
    private suspend fun sendTlvConfig(session: ApConfigSession) {
        sendAppConfigWifi(session, udpCouple!!, false)
    }
    
    private suspend fun writeQueued(queue: java.util.Queue<ByteArray>) {
        writeMutex.withLock {
            // remove() throws NoSuchElementException on an empty queue. Each call sends exactly
            // one packet, and the mutex keeps concurrent callers from overlapping writes.
            val packet = queue.remove()
            val g = gatt
            // With no gatt the packet is still dequeued, but it is dropped.
            if (packet != null && g != null) {
                writeCharacteristicSafely(g, writeCharacteristic!!, packet)
            }
        }
    }
    
    
    private suspend fun BluetoothConfigGattCallback.onConnectionStateChangeDelayed() {
        delay(500)
        // While scanning, this only logs. Otherwise it requests the current mtu value.
        if (scanning) {
            logWarningIndexed(
                mtu,
                "onConnectionStateChange: hasReceivedMtu ",
                "BluetoothConfigManager",
            )
        } else {
            logWarningIndexed(
                mtu,
                "onConnectionStateChange: requestMtu ",
                "BluetoothConfigManager",
            )
            gatt?.requestMtu(mtu)
        }
    }
    
}
