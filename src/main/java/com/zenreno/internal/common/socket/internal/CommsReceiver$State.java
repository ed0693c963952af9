/*
 * Lifecycle states of a comms receiver, including an extra receiving state.
 */
package com.zenreno.internal.common.socket.internal;

enum CommsReceiver$State {
    STOPPED,
    RUNNING,
    STARTING,
    RECEIVING
}
