/*
 * Wraps one batch write as the block that Room's performBlocking runs on a SQLiteConnection. The
 * DAO, the entity array and a mode are fixed at construction. invoke sends the array to the DAO's
 * insert adapter or its other adapter and returns Unit.
 */
package com.zenreno.smart.sdk.track;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventDaoTransaction implements Function1 {
    /**
     * 0 selects the insert adapter; every other value takes the default branch, so 1 and 2 behave
     * the same.
     */
    public final int mode;
    public final EventDaoImpl dao;
    public final EventEntity[] events;

    public EventDaoTransaction(EventDaoImpl eventDaoImpl, EventEntity[] eventEntityArr, int mode) {
        this.mode = mode;
        this.dao = eventDaoImpl;
        this.events = eventEntityArr;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = mode;
        // The argument must be a SQLiteConnection; anything else throws ClassCastException.
        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        switch (i) {
            case 0:
                // A null connection throws here, before any adapter runs.
                sQLiteConnection.getClass();
                this.dao.insertAdapter.insert(sQLiteConnection, this.events);
                break;
            default:
                sQLiteConnection.getClass();
                this.dao.upsertAdapter.handleMultiple(sQLiteConnection, this.events);
                break;
        }
        // Returns Unit so the Kotlin caller gets a non-null result.
        return Unit.INSTANCE;
    }
}
