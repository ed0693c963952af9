/*
 * Sets the online flag of the rr_device rows matching a home id and device id, run as a function
 * over a SQLite connection passed in as its argument, and returns Unit. The flag is written as 1
 * for online and 0 for offline, and the prepared statement is closed in a finally block even if
 * binding or running it throws.
 */
package com.zenreno.smart.refactor.data.repo.devices;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateDeviceOnlineAction implements Function1 {
    public final long homeId;
    public final String duid;
    public final boolean online;

    public UpdateDeviceOnlineAction(long homeId, String duid, boolean online) {
        this.online = online;
        this.homeId = homeId;
        this.duid = duid;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.online ? 1 : 0;
        long homeId = this.homeId;
        String duid = this.duid;
        SQLiteConnection _connection = (SQLiteConnection) obj;
        _connection.getClass();
        SQLiteStatement statement = _connection.prepare("update rr_device set online=? where rrHomeId = ? and duid=?");
        try {
            statement.bindLong(1, i);
            statement.bindLong(2, homeId);
            statement.bindText(3, duid);
            statement.o0000OO0();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
