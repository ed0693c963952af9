/*
 * Holds a screen's state and a stream of one-off events. The constructor builds state from a
 * FlagHolder starting value and events from a channel. sendEvent pushes an item into that channel
 * from a suspending caller.
 */
package com.zenreno.smart.refactor.ui;

import androidx.lifecycle.o00O000o_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import kotlinx.coroutines.flow.o00OO_2;
import kotlinx.coroutines.flow.oo00oO_2;

public abstract class EventViewModel extends o00O000o_2 {
    public final oo00oO_2 mutableState;
    public final kotlinx.coroutines.channels.OooO_2 eventChannel;
    public final kotlinx.coroutines.flow.OooO0o_2 events;
    public final o00OO_2 state;

    public EventViewModel(FlagHolder initialState) {
        this.mutableState = kotlinx.coroutines.flow.OooOOO0_2.OooO0OO(initialState);
        this.state = kotlinx.coroutines.flow.OooOOO0_2.OooO(this.mutableState);
        // The arguments -2, 6 and null are passed as given. events is built from this same
        // channel, so items given to sendEvent come out there.
        this.eventChannel = kotlinx.coroutines.channels.Oooo000_2.OooO00o(-2, 6, null);
        this.events = kotlinx.coroutines.flow.OooOOO0_2.OooOoO0(this.eventChannel);
    }

    public final Object sendEvent(Object event, Continuation continuation) {
        Object result = this.eventChannel.OooOO0o(event, continuation);
        // If the channel call suspended, its COROUTINE_SUSPENDED marker is returned so the caller
        // suspends too; any other result becomes Unit.
        return CoroutineSingletons.COROUTINE_SUSPENDED == result ? result : Unit.INSTANCE;
    }
}
