/*
 * Holds one publish payload and turns it into an outgoing frame. encode runs the payload through
 * the codec picked by the payload's version, then joins the header from toHeader, the payload
 * length and the encoded payload, and appends a checksum. WireMessage.decode builds this type from
 * received publish frames.
 */
package app.blue;

import com.zenreno.internal.RRCodecApi;
import com.zenreno.internal.common.util.ArgumentChecks;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.wire.BlueFrameType;

public final class PublishMessage extends WireMessage {
    public final BlobPayload payload;
    public int keepAlive;
    public int dupFlag;

    public PublishMessage(BlobPayload payload, String protocolVersion) {
        super(BlueFrameType.PUBLISH, protocolVersion);
        this.payload = payload;
    }

    @Override
    public final void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    /**
     * For "L01", keepAlive and dupFlag take the argument slots that decode fills with the write
     * and read connection nonces, and the last argument is 1 where decode passes 0. An unknown
     * version still produces a frame, with an empty payload.
     */
    public final byte[] encode() {
        byte[] encPayload;
        switch (this.payload.version) {
            case "1.0":
                encPayload = RRCodecApi.codec(RRHomeSdk.getApplication(), this.payload.data, this.timestamp, this.payload.token, 1);
                break;
            case "L01":
                encPayload = RRCodecApi.codec3(this.payload.data, this.payload.token, this.keepAlive, this.dupFlag, this.msgId, this.timestamp, this.flags, 1);
                break;
            default:
                encPayload = new byte[0];
        }

        // The checksum covers every earlier byte, header included, so decode can compare it with
        // the last four bytes.
        final byte[] bytes = ArgumentChecks.concat(this.toHeader().toBytes(),
                ArgumentChecks.intToBytes(encPayload.length),
                encPayload);
        return ArgumentChecks.concat(
                bytes,
                ArgumentChecks.checksumToBytes(ArgumentChecks.checksum(bytes.length, bytes)));
    }

    @Override
    public final String toString() {
        StringBuffer hex = new StringBuffer();
        byte[] bytes = this.payload.data;
        // Only the first 20 bytes are shown, as two-digit hex and as UTF-8, while length reports
        // the full size.
        int min = Math.min(bytes.length, 20);

        for (int i = 0; i < min; ++i) {
            String hext = Integer.toHexString(bytes[i] & 0xff);
            if (hext.length() == 1) {
                hext = "0" + hext;
            }

            hex.append(hext);
        }

        String utf8 = "?";

        try {
            utf8 = new String(bytes, 0, min, "UTF-8");
        } catch (Exception ignored) {
        }

        return super.toString() + " msgId:" + this.msgId + " dup:" + false + " payload:[hex:" + hex + " utf8:\"" + utf8 + "\" length:" + bytes.length + "]";
    }
}
