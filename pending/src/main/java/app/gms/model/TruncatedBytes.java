package app.gms.model;

import java.util.Arrays;

public final class TruncatedBytes extends BytesHolder {

    public final byte[] bytes;

    public TruncatedBytes(byte[] bytes) {
        // The superclass receives only the first 25 bytes, zero-padded if the input is shorter.
        // getBytes returns the full array as passed.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }
}
