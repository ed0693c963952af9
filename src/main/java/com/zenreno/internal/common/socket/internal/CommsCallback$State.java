package com.zenreno.internal.common.socket.internal;

/**
 * Lifecycle of the callback worker (SocketMessageDispatcher); QUIESCING still drains queued work.
 */
enum CommsCallback$State {
    STOPPED,
    RUNNING,
    QUIESCING
}
