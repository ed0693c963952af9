/*
 * One tag-length-value record holding its 16-bit tag, its stored length and its value bytes;
 * toBytes writes it back in the same big-endian layout that PayloadParser reads.
 */
package com.zenreno.internal.common.activator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Tlv {
    public final short length;
    public final short tag;
    public final byte[] value;

    public Tlv(short tag, short length, byte[] value) {
        this.tag = tag;
        this.length = length;
        this.value = value;
    }

    /**
     * Sizes the buffer from value.length but writes the stored length field. For tag 2, length 3
     * and a three-byte value, the result is 7 bytes: 00 02, then 00 03, then the value.
     */
    public final byte[] toBytes() {
        byte[] bytes = this.value;
        ByteBuffer buffer = ByteBuffer.allocate(bytes.length + 4).order(ByteOrder.BIG_ENDIAN);
        buffer.putShort(this.tag);
        buffer.putShort(this.length);
        buffer.put(bytes);

        byte[] arrayData = buffer.array();
        return arrayData;
    }
}
