/*
 * Keeps tracking events both in memory and in a database table. Construction preloads every stored
 * row into the pending deque, so events saved in an earlier run are pending again. saveEvent adds
 * to the deque, then inserts the row, and upload saves and then flushes through the StatReporter
 * held lazily by TrackHelper.
 */
package com.zenreno.smart.sdk.track;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.LinkedBlockingDeque;

import kotlin.Lazy;

public final class EventCache {
    /**
     * Its state field is a Lazy whose value is the AppDatabase, so the database opens on the first
     * getValue call.
     */
    public final com.zenreno.internal.common.mqtt.SharedStateCallback dbHolder = new com.zenreno.internal.common.mqtt.SharedStateCallback(20, false);
    public final LinkedBlockingDeque pending = new LinkedBlockingDeque();

    public EventCache() {
        // The DAO's getAll blocks, so constructing this cache waits for the full table read.
        this.pending.addAll((Collection) ((AppDatabase) ((Lazy) dbHolder.state).getValue()).eventDao().getAll());
    }

    public final void saveEvent(EventEntity eventEntity) {
        // The deque is filled first; if the insert then throws, the event is pending in memory but
        // not stored.
        this.pending.add(eventEntity);
        EventEntity[] eventEntityArr = {eventEntity};
        com.zenreno.internal.common.mqtt.SharedStateCallback holder = this.dbHolder;
        holder.getClass();
        ((AppDatabase) ((Lazy) holder.state).getValue()).eventDao().insert(Arrays.copyOf(eventEntityArr, 1));
    }

    /** Stores the event, then sends everything pending. */
    public final void upload(EventEntity eventEntity) {
        // Saving first puts the event in the deque and the table before the flush runs.
        saveEvent(eventEntity);
        dispatch();
    }

    /** Sends every pending event through the shared StatReporter. */
    public final void dispatch() {
        ((StatReporter) TrackHelper.lazyEncoder.getValue()).flush();
    }
}
