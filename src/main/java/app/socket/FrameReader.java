/*
 * Reads length-prefixed frames from the socket. A frame is a 4-byte length decoded with readInt,
 * then a body of exactly that many bytes, which is passed to SocketWireMessage.parse with the
 * session id and key held in the shared ClientState. readFrame runs both stages, and
 * readPacketBody fills the body. The fields packetLength, readOffset and frameBuffer keep a
 * half-read frame across socket timeouts, so a later readFrame call continues from where the last
 * one stopped instead of starting again. Received bytes update lastInboundTime, and the plain
 * InputStream methods pass straight through to the wrapped stream.
 */
package app.socket;

import com.zenreno.internal.common.socket.RRSocketException;
import com.zenreno.internal.common.socket.internal.ClientState;
import com.zenreno.smart.activity.GeneralUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;


public final class FrameReader extends InputStream {

    /**
     * Collects header bytes until four have arrived; it is reset once the length is decoded, so it
     * is empty while the body is read.
     */
    public final ByteArrayOutputStream frameBuffer;
    public final String tag;
    public final ClientState stats;
    public final DataInputStream input;
    public byte[] packetBody;
    /**
     * -1 means the next bytes belong to a header; any other value is the length of the body still
     * being read.
     */
    public int packetLength;
    /**
     * Number of packetBody bytes already filled before the last timeout.
     */
    public int readOffset;

    public FrameReader(final ClientState stats, final InputStream inputStream, final String tag) {
        this.stats = stats;
        this.input = new DataInputStream(inputStream);
        this.frameBuffer = new ByteArrayOutputStream();
        this.packetLength = -1;
        this.tag = tag;
    }

    public final void readPacketBody() throws IOException {
        // Write position in packetBody. For example, with packetLength 100 and a timeout after 30
        // bytes, readOffset is 30, so n is 30 and n2 is 70, and reading resumes at index 30. A
        // zero-length body skips the loop and parses an empty array.
        int n = this.frameBuffer.size() + this.readOffset;
        final int n2 = this.packetLength - this.readOffset;
        if (n2 < 0) {
            reportNegativeRemaining();
            return;
        }
        int i;
        int read;
        for (i = 0; i < n2; i += read) {
            try {
                read = this.input.read(this.packetBody, i + n, n2 - i);
            } catch (SocketTimeoutException ex) {
                // keep the progress so the next read resumes where this one stopped
                n = this.readOffset + i;
                this.readOffset = n;
                final StringBuilder sb = new StringBuilder("本次读取超时 packetLen: ");
                GeneralUtils.logAppendedInt(n, "SocketInputStream", sb);
                throw ex;
            }
            // Reaching the end of the stream before the body is complete raises an error instead
            // of returning a short frame.
            if (read < 0) {
                reportEndOfStream();
                return;
            }

            // Only reads that returned data refresh lastInboundTime.
            if (read > 0) {
                this.stats.lastInboundTime = System.currentTimeMillis();
            }
            androidx.camera.core.impl.utils.AndroidLog.debugFormat("ClientState", "received bytes count={0}", new Object[]{read});
        }
    }

    public final SocketWireMessage readFrame() throws RRSocketException, IOException {
        SocketWireMessage parse = null;
        final int packetLength = this.packetLength;
        final ClientState stats = this.stats;
        try {
            if (packetLength < 0) {
                // Short reads append to frameBuffer. A timeout here leaves packetLength at -1, so
                // the next call keeps filling the same header.
                while (this.frameBuffer.size() < 4) {
                    final byte[] array = new byte[4 - this.frameBuffer.size()];
                    int read = this.input.read(array, 0, array.length);
                    if (read < 0) {
                        androidx.camera.core.impl.utils.AndroidLog.warn("SocketInputStream", "预期header长度: 4 实际读取: " + read);
                        throw new RRSocketException(32108);
                    }
                    this.frameBuffer.write(array, 0, read);
                }
                this.packetLength = com.zenreno.internal.common.util.ArgumentChecks.readInt(0, this.frameBuffer.toByteArray());
                this.frameBuffer.reset();
                // A negative length is rejected before any body array is allocated.
                if (this.packetLength < 0) {
                    androidx.camera.core.impl.utils.AndroidLog.warn("SocketInputStream", "读到了负数的长度: " + this.packetLength);
                    throw new RRSocketException(32108);
                }
                stats.lastInboundTime = System.currentTimeMillis();
                androidx.camera.core.impl.utils.AndroidLog.debugFormat("ClientState", "received bytes count={0}", new Object[]{4});
                this.packetBody = new byte[this.packetLength];
                this.readOffset = 0;
            }
            this.readPacketBody();
            // Cleared before parsing, so the next call starts with a new header even if parse
            // throws.
            this.packetLength = -1;
            parse = SocketWireMessage.parse(this.tag, this.packetBody, stats.sessionId, stats.sessionKey);
            androidx.camera.core.impl.utils.AndroidLog.debugFormat("SocketInputStream", "received {0}", new Object[]{parse});
        } catch (SocketTimeoutException ex) {
            // a timeout keeps the partial packet state and yields no frame for now
        }
        // Null after a timeout; otherwise whatever parse produced.
        return parse;
    }

    @Override
    public final int available() throws IOException {
        return this.input.available();
    }

    @Override
    public final void close() throws IOException {
        this.input.close();
    }

    /**
     * Reads a raw byte outside the framing, so mixing it with readFrame shifts the packet
     * boundaries.
     */
    @Override
    public final int read() throws IOException {
        return this.input.read();
    }

    /** A frame whose announced length is below what was already read cannot be completed. */
    private static void reportNegativeRemaining() throws IOException {
        throw new IOException("socket frame: negative remaining length");
    }

    /** The device closed the connection in the middle of a frame. */
    private static void reportEndOfStream() throws IOException {
        throw new java.io.EOFException();
    }
}
