/*
 * Holds the fields of a Bluetooth LE advertisement, with static helpers that parse single fields
 * out of a ByteBuffer. OooO00o, OooO0O0 and OooO0OO each read one field whose payload starts at
 * the buffer's current position, and each one calls OooO0Oo to decode a UUID of 2, 4 or 16 bytes.
 * The collections are created lazily by those helpers, so a null collection means its helper never
 * ran, or for serviceData, never stored anything. equals, hashCode and toString cover all seven
 * fields.
 */
package com.bellerio.adapter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

public final class AdvertisementData {

    public byte[] manufacturerData;
    /**
     * Keyed by decoded UUID; a repeated UUID overwrites the bytes stored earlier.
     */
    public HashMap<UUID, byte[]> serviceData;
    public ArrayList<UUID> serviceUUIDs;
    public ArrayList<UUID> solicitedServiceUUIDs;

    public String localName;
    public Integer txPowerLevel;
    public byte[] rawScanRecord; //byte[]

    public static void OooO00o(
            AdvertisementData builder,
            int lengthWithoutType,
            ByteBuffer rawAdvertisementData,
            int elementSize
    ) {
        // A field too short to hold even the UUID returns without reading, leaving the buffer
        // position and serviceData untouched.
        if (lengthWithoutType < elementSize) return;
        if (builder.serviceData == null) builder.serviceData = new HashMap<>();
        UUID uuid = OooO0Oo(rawAdvertisementData, elementSize);
        // Everything after the UUID is payload: for example, lengthWithoutType 5 with 2-byte UUIDs
        // gives 3 data bytes. If the buffer holds fewer bytes, get throws
        // BufferUnderflowException.
        int serviceDataSize = lengthWithoutType - elementSize;
        byte[] serviceData = new byte[serviceDataSize];
        rawAdvertisementData.get(serviceData, 0, serviceDataSize);
        builder.serviceData.put(uuid, serviceData);
    }

    public static void OooO0O0(
            AdvertisementData builder,
            int lengthWithoutType,
            ByteBuffer rawAdvertisementData,
            int elementSize
    ) {
        if (builder.serviceUUIDs == null) builder.serviceUUIDs = new ArrayList<>();
        // start marks the field's first byte. With lengthWithoutType 5 and elementSize 2, the loop
        // reads at offsets 0 and 2 (0+2 and 2+2 are at most 5), then stops because 4+2 exceeds 5.
        int start = rawAdvertisementData.position();
        // lengthWithoutType is compared with the bytes read since the start of the field. Leftover
        // bytes shorter than one UUID are left unread.
        while (rawAdvertisementData.remaining() >= elementSize && rawAdvertisementData.position() - start + elementSize <= lengthWithoutType) {
            builder.serviceUUIDs.add(OooO0Oo(rawAdvertisementData, elementSize));
        }
    }

    public static void OooO0OO(
            AdvertisementData builder,
            int lengthWithoutType,
            ByteBuffer rawAdvertisementData,
            int elementSize
    ) {
        if (builder.solicitedServiceUUIDs == null) builder.solicitedServiceUUIDs = new ArrayList<>();
        int start = rawAdvertisementData.position();
        while (rawAdvertisementData.remaining() >= elementSize && rawAdvertisementData.position() - start + elementSize <= lengthWithoutType) {
            builder.solicitedServiceUUIDs.add(OooO0Oo(rawAdvertisementData, elementSize));
        }
    }

    /**
     * The multi-byte reads follow the buffer's current byte order, which the caller sets.
     */
    public static UUID OooO0Oo(ByteBuffer rawAdvertisementData, int elementSize) {
        long bitsFromShortUuid, bitsFromLongUuid;
        // 16- and 32-bit UUIDs are expanded with the Bluetooth base UUID
        switch (elementSize) {
            case 2:
                // Masked to an unsigned 16-bit value and moved into bits 32 to 47; for example,
                // the short 0x180D gives most significant bits 0x0000180D00001000.
                bitsFromShortUuid = (long) rawAdvertisementData.getShort() & 0xFFFF;
                return new UUID((bitsFromShortUuid << 32) + 0x1000, -9223371485494954757L);
            case 4:
                bitsFromShortUuid = (long) rawAdvertisementData.getInt();
                return new UUID((bitsFromShortUuid << 32) + 0x1000, -9223371485494954757L);
            case 16:
                // The first long read becomes the least significant half, so the UUID's low half
                // must come first in the buffer.
                bitsFromLongUuid = rawAdvertisementData.getLong();
                bitsFromShortUuid = rawAdvertisementData.getLong();
                return new UUID(bitsFromShortUuid, bitsFromLongUuid);
        }
        ((Buffer) rawAdvertisementData).position(rawAdvertisementData.position() + elementSize);
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdvertisementData that = (AdvertisementData) o;
        // Byte arrays compare by content through Arrays.equals, and two null arrays count as
        // equal.
        return Arrays.equals(manufacturerData, that.manufacturerData) &&
                Objects.equals(serviceData, that.serviceData) &&
                Objects.equals(serviceUUIDs, that.serviceUUIDs) &&
                Objects.equals(localName, that.localName) &&
                Objects.equals(txPowerLevel, that.txPowerLevel) &&
                Objects.equals(solicitedServiceUUIDs, that.solicitedServiceUUIDs) &&
                Arrays.equals(rawScanRecord, that.rawScanRecord);
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal objects hash alike; Arrays.hashCode gives
        // 0 for a null array.
        int result = Arrays.hashCode(manufacturerData);
        result = 31 * result + (serviceData != null ? serviceData.hashCode() : 0);
        result = 31 * result + (serviceUUIDs != null ? serviceUUIDs.hashCode() : 0);
        result = 31 * result + (localName != null ? localName.hashCode() : 0);
        result = 31 * result + (txPowerLevel != null ? txPowerLevel.hashCode() : 0);
        result = 31 * result + (solicitedServiceUUIDs != null ? solicitedServiceUUIDs.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(rawScanRecord);
        return result;
    }

    @Override
    public String toString() {
        return "AdvertisementData{" +
                "manufacturerData=" + Arrays.toString(manufacturerData) +
                ", serviceData=" + serviceData +
                ", serviceUUIDs=" + serviceUUIDs +
                ", localName='" + localName + '\'' +
                ", txPowerLevel=" + txPowerLevel +
                ", solicitedServiceUUIDs=" + solicitedServiceUUIDs +
                ", rawScanRecord=" + Arrays.toString(rawScanRecord) +
                '}';
    }
}
