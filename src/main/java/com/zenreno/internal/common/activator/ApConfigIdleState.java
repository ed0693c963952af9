/*
 * Stateless idle marker event; INSTANCE is the shared one to use.
 */
package com.zenreno.internal.common.activator;

public final class ApConfigIdleState extends ApEvent {
    public static final ApConfigIdleState INSTANCE = new ApConfigIdleState();
}
