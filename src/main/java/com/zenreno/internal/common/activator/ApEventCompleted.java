/*
 * Member-free event with one shared instance; lacking equals, it is equal only to the same object.
 */
package com.zenreno.internal.common.activator;

public final class ApEventCompleted extends ApEvent {
    public static final ApEventCompleted instance = new ApEventCompleted();
}
