package com.zenreno.smart.react;

/**
 * Holds the registered blob callbacks; {@link #dispatcher} forwards each SDK result to every one
 * of them, each call guarded so that a failing callback is logged and the rest still run.
 */
public final class BlobCallbackHolder {

    /** Registered callbacks. */
    public final com.zenreno.internal.common.mqtt.SharedStateCallback callbacks = new com.zenreno.internal.common.mqtt.SharedStateCallback(18, false);

    /** Forwards SDK results to every registered callback. */
    public final CallbackDispatcher dispatcher = new CallbackDispatcher(this, 0);
}
