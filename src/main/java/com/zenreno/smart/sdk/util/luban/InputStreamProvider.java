package com.zenreno.smart.sdk.util.luban;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the content of a file to upload; each call gives a fresh stream that the caller closes.
 */
public interface InputStreamProvider {
    InputStream open() throws IOException;
}
