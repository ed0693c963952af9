/*
 * Groups a device's transfer callbacks with a closed flag that stops dispatch to them.
 */
package com.zenreno.smart.sdk;

import java.util.LinkedList;

public final class CallbackHolder {
    public final LinkedList callbacks = new LinkedList<>();
    public boolean closed;
}
