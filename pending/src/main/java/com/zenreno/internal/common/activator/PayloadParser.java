/*
 * Reads big-endian tag-length-value records out of byte arrays. Each record is a two-byte tag, a
 * two-byte length and that many value bytes. Only the header goes through getShort, so the buffer
 * position is moved past each value by hand. parseDeviceHelloPayload reads three or four records
 * and hands them to assignTlvs to fill a HandshakeKeyState, while parseWifiListResponse skips a
 * leading record and collects the rest into a list. Both return null on input that is too short or
 * on any exception while reading.
 */
package com.zenreno.internal.common.activator;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.EmptyList;

/**
 * Holds only static methods, and none of them uses the state of an instance.
 */
public abstract class PayloadParser extends com.badlogic.gdx.utils.OooOOOO_2 {
    /**
     * Routes records by tag rather than by position, so the records may arrive in any order. Tags
     * 1 to 4 fill priKey, pubKey, rand and nonce. A repeated tag leaves the last such record in
     * place, and any other tag is only passed with its number to OooOOoo.
     */
    public static void assignTlvs(HandshakeKeyState handshakeKeyState, ArrayList<Tlv> arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Tlv tlv = (Tlv) it.next();
            int i = tlv.tag;
            if(i == 1) {
                handshakeKeyState.priKey = tlv;
            } else if(i == 2) {
                handshakeKeyState.pubKey = tlv;
            } else if(i == 3) {
                handshakeKeyState.rand = tlv;
            } else if(i == 4) {
                handshakeKeyState.nonce = tlv;
            } else {
                androidx.camera.core.impl.utils.OooO0o_2.OooOOoo("DeviceHelloPayloadParser", "buildTLVData unknown tlv tag " + i);
            }
        }
    }

    public static HandshakeKeyState parseDeviceHelloPayload(byte[] data) {
        HandshakeKeyState handshakeKeyState = null;
        ByteBuffer buffer;
        String finalString;
        String finalString2;

        // Inputs under 96 bytes are rejected before any read. Longer inputs still rely on the
        // catch below if a length runs past the end.
        if(data.length < 96) {
            androidx.camera.core.impl.utils.OooO0o_2.OooO("DeviceHelloPayloadParser", "parsePayload error data size small");
            return null;
        }
        try {
            // Worked layout: a first record with length 32 has its header at bytes 0 to 3 and its
            // value at 4 to 35, and it leaves the position at 36, where the next header starts.
            buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
            ArrayList<Tlv> arrayList = new ArrayList<Tlv>();
            short tag1 = buffer.getShort();
            short length1 = buffer.getShort();
            // The value is whatever Oooo0o returns for data between the current position and
            // position plus length. That call takes data rather than the buffer, so the buffer is
            // moved explicitly on the next line.
            arrayList.add(new Tlv(tag1, length1, kotlin.collections.o000oOoO_2.Oooo0o(buffer.position(), buffer.position() + length1, data)));
            ((Buffer) buffer).position(buffer.position() + length1);
            short tag2 = buffer.getShort();
            short length2 = buffer.getShort();
            arrayList.add(new Tlv(tag2, length2, kotlin.collections.o000oOoO_2.Oooo0o(buffer.position(), buffer.position() + length2, data)));
            ((Buffer) buffer).position(buffer.position() + length2);
            short tag3 = buffer.getShort();
            short length3 = buffer.getShort();
            arrayList.add(new Tlv(tag3, length3, kotlin.collections.o000oOoO_2.Oooo0o(buffer.position(), buffer.position() + length3, data)));
            ((Buffer) buffer).position(buffer.position() + length3);
            // the fourth TLV is optional
            if(buffer.position() < data.length) {
                // Runs only when bytes remain after the third value, so an input whose first three
                // records fill it exactly yields three records.
                short tag4 = buffer.getShort();
                short length4 = buffer.getShort();
                arrayList.add(new Tlv(tag4, length4, kotlin.collections.o000oOoO_2.Oooo0o(buffer.position(), buffer.position() + length4, data)));
                ((Buffer) buffer).position(buffer.position() + length4);
            }
            // The state is built only after every read has succeeded, so a failure part way never
            // returns a partly filled object.
            handshakeKeyState = new HandshakeKeyState();
            assignTlvs(handshakeKeyState, arrayList);
            return handshakeKeyState;
        }catch(Exception exc){
            finalString2 = "DeviceHelloPayloadParser";
            // Any exception from the reads, such as a header or length that runs past the end of
            // data, ends in null instead of propagating.
            finalString = "parsePayload error " + exc.getMessage();
            androidx.camera.core.impl.utils.OooO0o_2.OooO(finalString2, finalString);
            return null;
        }
    }

    public static WifiListResponse parseWifiListResponse(byte[] data) {
        WifiListResponse wifiListResponse = null;
        ByteBuffer buffer;
        short tag;
        String finalString;
        String finalString2;

        // Six bytes is the least accepted; a shorter array returns null without reading.
        if(data.length < 6) {
            androidx.camera.core.impl.utils.OooO0o_2.OooO("WifiListResponsePayloadParser", "parsePayload error data size small");
            return null;
        }
        try {
            buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
            // the leading TLV is skipped
            buffer.getShort();
            // Only the leading record's length matters here: it sets how far to jump before the
            // list records start. The result of the Oooo0o call on the next line is discarded.
            short headerLength = buffer.getShort();
            kotlin.collections.o000oOoO_2.Oooo0o(buffer.position(), buffer.position() + headerLength, data);
            ((Buffer) buffer).position(buffer.position() + headerLength);
            wifiListResponse = new WifiListResponse();
            // An empty list is the result when nothing follows the leading record, so a successful
            // parse always has a non-null tlvList.
            wifiListResponse.tlvList = EmptyList.INSTANCE;
            if(buffer.position() < data.length) {
                ArrayList localtlvlist = new ArrayList();
                // Reads records back to back until the position reaches the end. If fewer than
                // four bytes remain for a header, getShort throws and the whole response becomes
                // null, not a partial list.
                while(buffer.position() < data.length) {
                    tag = buffer.getShort();
                    short length = buffer.getShort();
                    byte[] value = kotlin.collections.o000oOoO_2.Oooo0o(buffer.position(), buffer.position() + length, data);
                    ((Buffer) buffer).position(buffer.position() + length);
                    localtlvlist.add(new Tlv(tag, length, value));
                }
                wifiListResponse.tlvList = localtlvlist;
            }
            return wifiListResponse;
        }catch(Exception exc){
            finalString2 = "WifiListResponsePayloadParser";
            finalString = "parsePayload error " + exc.getMessage();
            androidx.camera.core.impl.utils.OooO0o_2.OooO(finalString2, finalString);
            return null;
        }
    }

}
