/*
 * Frames a byte payload for a GATT characteristic, either queuing the frames on a GattSender or
 * writing one frame directly. Each frame is a 6-byte header (frame type, flag byte, big-endian
 * chunk offset) followed by at most payloadSize data bytes. fragmentAndSend hands the frames in
 * order to GattSenderLoop, while writeSingleFrame performs one no-response write and reports
 * whether it was accepted.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothStatusCodes;
import android.os.Build;

import com.zenreno.internal.common.network.retrofit.IoTApiException;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException;
import com.zenreno.smart.utils.LogUtils;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.Unit;

import app.logging.Logger2;

public final class GattFragmenter {

    public final int payloadSize;

    public GattFragmenter(int mtu) {
        // With mtu 23, payloadSize is 14 and a full frame is 20 bytes, i.e. mtu - 3, which leaves
        // room for the 3-byte ATT write header.
        this.payloadSize = mtu - 9;
    }

    /**
     * Most significant byte first: 300 (0x012C) becomes {0, 0, 1, 44}.
     */
    public static byte[] intToBytes(int value) {
        byte[] result = new byte[4];
        for (int i = 0; i < 4; i++) {
            result[i] = (byte)(value >> 8 * (3 - i));
        }

        return result;
    }

    public final ArrayList<byte[]> fragmentAndSend(GattSender sender, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte frameType, byte[] data, long reqId, int cloudId, int payloadIndex) {
        ArrayList<byte[]> fragmentList = new ArrayList<>();
        int dataSize = data.length;
        int maxPayloadSize = payloadSize;
        // header: frame type, flags (0x81 more fragments follow, 0x80 last), 4-byte data offset
        if (dataSize <= maxPayloadSize) {
            // fits in a single fragment
            byte[] fragment = new byte[dataSize + 6];
            // Also taken for an empty array, which yields a header-only 6-byte frame.
            fragment[0] = frameType;
            fragment[1] = -128;
            System.arraycopy(intToBytes(0), 0, fragment, 2, 4);
            System.arraycopy(data, 0, fragment, 6, data.length);
            fragmentList.add(fragment);
        } else {
            // fragment for large data
            int offset = 0;

            while (offset < dataSize) {
                // The comparison is strict, so a remainder of exactly payloadSize becomes the last
                // frame. With payloadSize 14, 30 bytes give offsets 0, 14 and 28 carrying 14, 14
                // and 2 bytes, while 28 bytes give two frames.
                boolean hasMoreFragments = (dataSize - offset) > maxPayloadSize;
                int fragmentSize = hasMoreFragments ? maxPayloadSize : dataSize - offset;

                byte[] fragment = new byte[fragmentSize + 6];
                fragment[0] = frameType;
                fragment[1] = hasMoreFragments ? (byte) -127 : (byte) -128;
                System.arraycopy(intToBytes(offset), 0, fragment, 2, 4);
                System.arraycopy(data, offset, fragment, 6, fragmentSize);

                fragmentList.add(fragment);

                if (hasMoreFragments) {
                    offset += maxPayloadSize;
                } else {
                    offset = dataSize;
                }
            }
        }

        Logger2.log("GattFragment", "send [" + reqId + "][" + cloudId + "][" + payloadIndex + "] dataSize:" + data.length + "; fragmentSize:" + fragmentList.size());

        for (byte[] fragment : fragmentList) {
            GattRequest fragmentData = new GattRequest(gatt, characteristic, fragment, reqId, cloudId, payloadIndex);
            // Every frame carries the same reqId, cloudId and payloadIndex, and the returned list
            // holds the same arrays that were offered.
            GattSenderLoop.offer(sender.frames, fragmentData);
        }
        return fragmentList;
    }

    /**
     * Writes at once without GattSender. Data longer than payloadSize builds no frame and returns
     * false without writing. A true result requires no throwable and an accepted write.
     */
    public final Boolean writeSingleFrame(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte frameType, byte[] data) {
        byte[] fragment = null;
        int dataSize = data.length;
        int maxPayloadSize = payloadSize;
        if (dataSize <= maxPayloadSize) {
            // fits in a single fragment
            fragment = new byte[dataSize + 6];
            fragment[0] = frameType;
            fragment[1] = -128;
            System.arraycopy(intToBytes(0), 0, fragment, 2, 4);
            System.arraycopy(data, 0, fragment, 6, data.length);
        }

        if (fragment != null) {
            Object result;
            boolean succ = true;
            try {
                if (Build.VERSION.SDK_INT >= 33) {
                    // This overload returns a BluetoothStatusCodes value, and anything but SUCCESS
                    // counts as failure.
                    int writeRet = gatt.writeCharacteristic(characteristic, fragment, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    Logger2.log("GattFragment", "发送蓝牙数据 [" + writeRet  + "] [0] [0] [" + fragment.length + "]");
                    if (writeRet != BluetoothStatusCodes.SUCCESS) {
                        succ = false;
                    }
                } else {
                    // Older APIs read the bytes and the write type from the characteristic object,
                    // so both are set on it before the call.
                    characteristic.setValue(fragment);
                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    @SuppressWarnings("deprecation") boolean writeRet = gatt.writeCharacteristic(characteristic);
                    Logger2.log("GattFragment", "发送蓝牙数据 deprecated [" + writeRet  + "] [0] [0] [" + fragment.length + "]");
                    if (!writeRet) {
                        succ = false;
                    }
                }
                result = Unit.INSTANCE;
            } catch (Throwable th) {
                succ = false;
                // Errors and the listed API and cancellation exceptions bypass LogUtils, but any
                // throwable still leaves succ false.
                if (!(th instanceof ApiException) && !(th instanceof IoTApiException)
                        && !(th instanceof CancellationException) && th instanceof Exception) {
                    LogUtils.logException("rrRunCatching", th);
                }
                result = GeneralUtils.logAndFail(th, "rrRunCatching", th);
            }

            // The try path stores Unit, so only a caught throwable can give a Failure, and after a
            // throw both branches return false.
            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error != null) {
                GeneralUtils.logMessage("发送蓝牙数据 [0] [0]  failed: ", error.getMessage(), "GattFragment");
                return false;
            }
            return succ;
        }
        return false;
    }
}
