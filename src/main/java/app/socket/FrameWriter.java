/*
 * Writes frames to the socket. Each message is encoded and sent as a 4-byte length prefix followed
 * by the body, and every byte counted is added to the shared ClientState. stats and buffer are
 * public and no constructor sets them, so both must be assigned before any write. writeFrame does
 * not flush; callers call flush to push the buffered bytes out.
 */
package app.socket;

import com.zenreno.internal.common.socket.internal.ClientState;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FrameWriter extends OutputStream {

    public ClientState stats;
    public BufferedOutputStream buffer;

    public final void writeFrame(final SocketWireMessage message) throws IOException {
        final byte[] body = message.encode();
        final byte[] lengthBytes = com.zenreno.internal.common.util.ArgumentChecks.intToBytes(body.length);
        // Only the first four bytes of the intToBytes output are written, and FrameReader decodes
        // these as the body length.
        this.buffer.write(lengthBytes, 0, 4);
        this.stats.addSentBytes(4);
        final int length = body.length;
        int i = 0;
        // the body is written in chunks of at most 1024 bytes
        while (i < length) {
            // For example, a 2500-byte body goes out as chunks of 1024, 1024 and 452 bytes, and
            // each chunk size is added to the sent count.
            final int min = Math.min(1024, length - i);
            this.buffer.write(body, i, min);
            i += 1024;
            this.stats.addSentBytes(min);
        }
        androidx.camera.core.impl.utils.AndroidLog.debugFormat("OooOO0O", "sent {0}", new Object[]{message});
    }

    @Override
    public final void close() throws IOException {
        this.buffer.close();
    }

    @Override
    public final void flush() throws IOException {
        this.buffer.flush();
    }

    @Override
    public final void write(final byte[] b) throws IOException {
        this.buffer.write(b);
        this.stats.addSentBytes(b.length);
    }

    @Override
    public final void write(final byte[] b, final int off, final int len) throws IOException {
        this.buffer.write(b, off, len);
        this.stats.addSentBytes(len);
    }

    @Override
    public final void write(int b) throws IOException {
        this.buffer.write(b);
    }
}
