package com.zenreno.smart.sdk.track;

import androidx.sqlite.SQLiteStatement;

import com.zenreno.smart.sdk.bean.Statistic;

/**
 * Binds one EventEntity to the INSERT below. Bind positions must follow the column order in
 * createQuery.
 */
public final class EventEntityInsertAdapter extends androidx.room.OooOOO0_2 {

    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        EventEntity eventEntity = (EventEntity) obj;
        statement.getClass();
        // Positions 1 to 11 match the column list. Column 10, content, is the only one bound here
        // without an explicit position.
        statement.Oooo0(1, eventEntity.id);
        statement.Oooo0(2, eventEntity.sid);
        statement.Oooo0(3, eventEntity.uid);
        Statistic.Platform platform = eventEntity.platform;
        // Platform and netType are stored as their enum numbers. A null value fails here, before
        // binding.
        platform.getClass();
        statement.OooOO0(4, platform.getNumber());
        Statistic.NetType netType = eventEntity.netType;
        netType.getClass();
        statement.OooOO0(5, netType.getNumber());
        statement.Oooo0(6, eventEntity.appVersion);
        statement.Oooo0(7, eventEntity.deviceInfo);
        statement.Oooo0(8, eventEntity.deviceOsVersion);
        statement.Oooo0(9, eventEntity.type);
        statement.Oooooo0(eventEntity.content);
        statement.Oooo0(11, eventEntity.region);
    }

    @Override
    public final String createQuery() {
        // With OR ABORT, a constraint conflict aborts the statement instead of replacing the
        // existing row.
        return "INSERT OR ABORT INTO `EventEntity` (`id`,`sid`,`uid`,`platform`,`netType`,`appVersion`,`deviceInfo`,`deviceOSVersion`,`type`,`content`,`region`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
}
