package com.zenreno.smart.sdk.util.luban;

import java.util.ArrayList;

/**
 * Result of one image compression run, delivered on the main thread: every source in order, each
 * as an upload file, or the first failure.
 */
public interface OnCompressListener {
    void onSuccess(ArrayList files);

    void onError(Throwable th);
}
