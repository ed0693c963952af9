package com.zenreno.smart.refactor.data.repo.blue2.proxy

import app.blue.BlobPayload
import app.blue.BlueBlobFrame
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.sdk.bean.DeviceBean
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import device.DeviceStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import remote.BlueRemoteSender
import app.iot.log.TimeStampManager

/**
 * 蓝牙Repository
 */
class BlueRemoterRepository2 {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * 执行请求，异常时返回失败结果，非业务异常会额外上报
     */
    private inline fun <T> launchRequest(block: () -> T): Result<T> {
        return try {
            Result.success(block())
        } catch (e: Throwable) {
            // Every Throwable, including cancellation and Errors, becomes a failed Result; only
            // plain Exceptions outside the API, IoT and cancellation types are also logged.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.e("rrRunCatching", e)
            }
            Result.failure(e)
        }
    }

    /**
     * 发送ping
     */
    suspend fun sendPing(remoteDevice: BlueRemoteDevice): Result<Unit> {
        return launchRequest {
            withContext(ioDispatcher) {
                remoteDevice.forceDisconnect()
            }
        }
    }


    suspend fun sendRaw(
        remoteDevice: BlueRemoteDevice,
        data: ByteArray
    ): Result<Unit> {
        return launchRequest {
            withContext(ioDispatcher) {
                // Each unmet precondition yields an empty list, so nothing is sent, the result is
                // still success, and the log reports 0 fragments.
                val fragments =
                    if (!remoteDevice.isNonceReady) {
                        Logger2.w(
                            TAG,
                            "sendRaw nonce invalid connectNonce[" + (remoteDevice.connectNonce != 0) + "] connectActNonce[" + (remoteDevice.connectActNonce != 0) + "]"
                        )
                        listOf()
                    } else {
                        val deviceBean: DeviceBean? =
                            DeviceStore.getInstance().getDevice(remoteDevice.did)
                        if (deviceBean == null) {
                            GeneralUtils.logMessage(
                                "sendRaw deviceBean is null for did: ",
                                remoteDevice.did,
                                TAG
                            )
                            listOf()
                        } else {
                            val localKey = deviceBean.localKey
                            if (localKey.isEmpty()) {
                                GeneralUtils.logMessage(
                                    "sendRaw localKey is empty for did: ",
                                    remoteDevice.did,
                                    TAG
                                )
                                listOf()
                            } else {
                                val blobPayload = BlobPayload(data, "L01", 0)
                                // getAndIncrement gives this frame the current counter value and
                                // advances it, so a sequence of 5 stamps 5 here and the next frame
                                // gets 6.
                                blobPayload.codecVersionFlag = remoteDevice.sequence.andIncrement
                                blobPayload.token = localKey

                                if (localKey.isEmpty()) {
                                    GeneralUtils.logMessage(
                                        "sendRaw localKey is null for did: ",
                                        remoteDevice.did,
                                        TAG
                                    )
                                }
                                val blueBlobFrame =
                                    BlueBlobFrame(blobPayload, blobPayload.version)
                                blueBlobFrame.timestamp =
                                    TimeStampManager.getInstance().getCurrentTimeStamp().toInt()
                                // The connection nonces travel in the packetIndex and packetCount
                                // fields, which is why a frame is built only once isNonceReady
                                // holds.
                                blueBlobFrame.packetIndex = remoteDevice.connectNonce
                                blueBlobFrame.packetCount = remoteDevice.connectActNonce
                                // Math.random() is in [0, 1), so msgId falls in 1000..1000999; for
                                // example, 0.5 gives 501000.
                                blueBlobFrame.msgId = (1000 + (Math.random() * 1000000).toInt())
                                val encodeData = blueBlobFrame.encode()
                                Logger2.d(TAG, "sendRaw size: ${encodeData.size}")
                                // A new sender is made per call, so it uses the MTU current at
                                // send time.
                                val sender = BlueRemoteSender(
                                    remoteDevice.mtu
                                )
                                sender.send(
                                    remoteDevice.gattSender,
                                    remoteDevice.did, remoteDevice.gatt,
                                    remoteDevice.sendCharacter,
                                    remoteDevice.byteSupplier.next(),
                                    encodeData, 0L, 0, 0
                                )
                            }
                        }
                    }
                Logger2.d(
                    "BlueRemoterRepository2",
                    "sendRaw: ${fragments.size} fragments"
                )
            }
        }
    }


    /**
     * 发送数据，不加密
     * @param remoteDevice 远程设备
     * @param data 数据
     * @return 返回发送结果
     */
    suspend fun sendRawWithoutEncrypted(
        remoteDevice: BlueRemoteDevice,
        data: ByteArray
    ): Result<Unit> {
        return launchRequest {
            // Sends data as given, without checking isNonceReady or needing the device's localKey.
            withContext(ioDispatcher) {
                Logger2.d(TAG, "sendRawWithoutEncrypted size: ${data.size}")
                val sender = BlueRemoteSender(
                    remoteDevice.mtu
                )
                val fragments = sender.send(
                    remoteDevice.gattSender,
                    remoteDevice.did, remoteDevice.gatt,
                    remoteDevice.sendCharacter,
                    remoteDevice.byteSupplier.next(),
                    data, 0L, 0, 0
                )
                Logger2.d(
                    "BlueRemoterRepository2",
                    "sendRawWithoutEncrypted: ${fragments.size} fragments"
                )
            }
        }
    }

    companion object {
        private const val TAG = "RRBlueRemoteDevice2"
    }
}
