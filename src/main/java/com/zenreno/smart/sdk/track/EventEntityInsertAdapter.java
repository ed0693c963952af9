/*
 * Maps an EventEntity onto the 11 placeholders of an insert into the EventEntity table. The bind
 * indexes follow the column list in createQuery. The enums are stored as their protobuf numbers,
 * and content is stored as a blob.
 */
package com.zenreno.smart.sdk.track;

import androidx.sqlite.SQLiteStatement;

import com.zenreno.smart.sdk.bean.Statistic;

public final class EventEntityInsertAdapter extends androidx.room.EntityInsertAdapter {

    @Override
    protected final void bind(SQLiteStatement statement, Object obj) {
        EventEntity eventEntity = (EventEntity) obj;
        statement.getClass();
        statement.bindText(1, eventEntity.id);
        statement.bindText(2, eventEntity.sid);
        statement.bindText(3, eventEntity.uid);
        Statistic.Platform platform = eventEntity.platform;
        // A null platform throws here, before the row is written.
        platform.getClass();
        // Only the enum's number is stored, so stored rows keep their meaning only while the
        // numbering stays the same.
        statement.bindLong(4, platform.getNumber());
        Statistic.NetType netType = eventEntity.netType;
        netType.getClass();
        statement.bindLong(5, netType.getNumber());
        statement.bindText(6, eventEntity.appVersion);
        statement.bindText(7, eventEntity.deviceInfo);
        // Index 8 fills the deviceOSVersion column from the deviceOsVersion field.
        statement.bindText(8, eventEntity.deviceOsVersion);
        statement.bindText(9, eventEntity.type);
        statement.bindBlob(10, eventEntity.content);
        statement.bindText(11, eventEntity.region);
    }

    @Override
    protected final String createQuery() {
        // The column order must match bind indexes 1 to 11; INSERT OR ABORT makes a conflicting
        // row throw.
        return "INSERT OR ABORT INTO `EventEntity` (`id`,`sid`,`uid`,`platform`,`netType`,`appVersion`,`deviceInfo`,`deviceOSVersion`,`type`,`content`,`region`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
}
