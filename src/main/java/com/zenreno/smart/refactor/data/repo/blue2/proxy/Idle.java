/*
 * Device-less ConnectSource shared via INSTANCE, with object identity as its equality.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy;

/**
 * No device source.
 */
public final class Idle extends ConnectSource {
    public static final Idle INSTANCE = new Idle();
}
