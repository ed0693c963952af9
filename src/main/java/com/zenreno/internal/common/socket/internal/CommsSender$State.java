/*
 * Lifecycle states of a comms sender, which has no receiving state.
 */
package com.zenreno.internal.common.socket.internal;

enum CommsSender$State {
    STOPPED,
    RUNNING,
    STARTING
}
