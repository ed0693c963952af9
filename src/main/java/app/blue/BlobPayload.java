/*
 * Holds a byte payload with its version, token and codec flag. The data-taking constructors turn
 * copying on and store a clone of the array, while the no-arg constructor leaves copyData false.
 */
package app.blue;

import checks.Failures;

public final class BlobPayload {
    public byte[] data;
    public int codecVersionFlag;
    public String token;
    public String version;
    public boolean copyData;

    public BlobPayload(byte[] data, String version) {
        copyData = true;
        setData(data);
        this.version = version;
    }

    public BlobPayload(byte[] data, String version, int i) {
        copyData = true;
        setData(data);
        this.version = version;
    }

    public BlobPayload() {
    }

    /**
     * Stores a clone only when copyData is true; otherwise Failures.fail is called.
     */
    public final void setData(byte[] data) {
        if (copyData) {
            this.data = data.clone();
        } else {
            Failures.fail("payload is not mutable");
        }
    }

    @Override
    public final String toString() {
        // Decodes the bytes with the platform default charset.
        return new String(data);
    }
}
