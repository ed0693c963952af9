/*
 * A wire frame of a caller-chosen type carrying a BlobPayload that is assigned after construction.
 * Its toString reads payload.data, so the payload must be set before the frame is printed.
 */
package app.blue;

import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.wire.BlueFrameType;

public final class BlueGenericFrame extends WireMessage {
    public BlobPayload payload;

    public BlueGenericFrame(BlueFrameType type, String protocolVersion) {
        super(type, protocolVersion);
    }

    @Override
    public final void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    @Override
    public final String toString() {
        // The hex field covers up to the first 20 bytes, and utf8 decodes that same prefix,
        // falling back to "?" if decoding throws. The length field reports the full array size.
        StringBuffer hex = new StringBuffer();
        byte[] data = payload.data;
        int i = Math.min(data.length, 20);
        for (int j = 0; j < i; j++) {
            String h = Integer.toHexString(data[j] & 0xff);
            if (h.length() == 1) {
                h = "0" + h;
            }
            hex.append(h);
        }
        String str = "?";
        try {
            str = new String(data, 0, i, "UTF-8");
        } catch (Exception e) {
        }
        return super.toString() + " msgId:" + msgId + " payload:[hex:" + hex + " utf8:\"" + str + "\" length:" + data.length + "]";
    }
}
