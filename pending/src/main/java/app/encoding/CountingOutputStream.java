/*
 * Discards every byte written and only adds to the public byteCount, so it measures output size; a
 * ranged write with an invalid offset or length is logged and ignored instead of counted.
 */
package app.encoding;

import java.io.OutputStream;

import util.Logger2;

public final class CountingOutputStream extends OutputStream {
    public long byteCount;

    @Override // java.io.OutputStream
    public final void write(int b) {
        this.byteCount++;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] byteBuf) {
        this.byteCount += byteBuf.length;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] byteBuf, int off, int len) {
        // The off + len < 0 test catches int overflow, e.g. off 10 and len Integer.MAX_VALUE
        // wrapping negative.
        if (off < 0 || off > byteBuf.length || len < 0 || off + len > byteBuf.length || off + len < 0) {
            Logger2.outOfBounds();
            return;
        }
        this.byteCount += len;
    }
}
