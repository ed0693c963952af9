/*
 * Implements EventDao over Room. insert and delete each wrap their array in an
 * EventDaoTransaction, mode 0 for the insert adapter and mode 1 for the other adapter, and run it
 * with DBUtil.performBlocking as a writable transaction. getAll runs a read-only query block
 * outside a transaction and returns its result as a List.
 */
package com.zenreno.smart.sdk.track;

import androidx.room.RoomDatabase;
import androidx.room.o000O00O_2;

import com.zenreno.smart.refactor.data.repo.marketing.MarketingCountWriteAdapter;

import java.util.List;

public final class EventDaoImpl implements EventDao {
    public final RoomDatabase database;
    public final EventEntityInsertAdapter insertAdapter;
    /**
     * Used only by the delete path, through EventDaoTransaction mode 1.
     */
    public final MarketingCountWriteAdapter upsertAdapter;


    public EventDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EventEntityInsertAdapter();
        this.upsertAdapter = new MarketingCountWriteAdapter(1);
    }

    @Override
    public final void delete(EventEntity... eventEntityArr) {
        EventDaoTransaction eventDaoTransaction = new EventDaoTransaction(this, eventEntityArr, 1);
        // Because the work runs in a transaction, a throw partway through leaves none of the
        // array's changes committed.
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, eventDaoTransaction);
    }

    @Override
    public final List getAll() {
        o000O00O_2 queryBlock = new o000O00O_2(this, 28);
        // The two flags mark this read as read-only with no transaction; the call blocks until the
        // rows return.
        return (List) androidx.room.util.DBUtil.performBlocking(this.database, true, false, queryBlock);
    }

    @Override
    public final void insert(EventEntity... eventEntityArr) {
        EventDaoTransaction eventDaoTransaction = new EventDaoTransaction(this, eventEntityArr, 0);
        // INSERT OR ABORT throws on a constraint violation, and the transaction then keeps none of
        // the batch.
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, eventDaoTransaction);
    }
}
