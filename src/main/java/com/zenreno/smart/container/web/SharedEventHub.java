/*
 * Process-wide shared flow of string events with no replay and a buffer of eight. When the buffer
 * is full, emitters suspend until collectors catch up.
 */
package com.zenreno.smart.container.web;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class SharedEventHub {

    public static final SharedEventHub INSTANCE = new SharedEventHub();
    public static final MutableSharedFlow<String> events =
            SharedFlowKt.MutableSharedFlow(
                    0,
                    8,
                    BufferOverflow.SUSPEND);
}
