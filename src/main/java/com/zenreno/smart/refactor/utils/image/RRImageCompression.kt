/*
 * Holds the exception type raised when image compression fails.
 */
package com.zenreno.smart.refactor.utils.image

public class RRImageCompression {

    public class CompressionException(message: String, cause: Throwable? = null) : Exception(message, cause)

}
