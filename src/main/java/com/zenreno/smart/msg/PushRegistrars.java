package com.zenreno.smart.msg;

/**
 * Holder of the shared push channel registrar.
 */
public abstract class PushRegistrars {
    /** Shared channel registrar instance. */
    public static final PushChannelRegistrarImpl REGISTRAR = new PushChannelRegistrarImpl();
}
