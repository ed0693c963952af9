/*
 * Holds one shared zero-length byte array for empty results.
 */
package app.constants;

public abstract class ByteConstants {

    public static final byte[] EMPTY = new byte[0];
}
