/*
 * Supplies the SQL and the parameter binding for one of two writes chosen by classId. A value of 0
 * updates a whole rr_marketing_count row by its id, and any other value deletes an EventEntity row
 * by id. createQuery and bind must agree on the count and order of placeholders.
 */
package com.zenreno.smart.refactor.data.repo.marketing;

import androidx.sqlite.SQLiteStatement;

import com.zenreno.smart.refactor.data.models.MarketingCountEntity;
import com.zenreno.smart.sdk.track.EventEntity;

public final class MarketingCountWriteAdapter extends androidx.room.EntityDeleteOrUpdateAdapter {

    public final int classId;

    public MarketingCountWriteAdapter(int i) {
        this.classId = i;
    }

    @Override
    public final String createQuery() {
        switch (classId) {
            case 0:
                // UPDATE OR ABORT makes SQLite stop this statement on a constraint violation and
                // undo its changes.
                return "UPDATE OR ABORT `rr_marketing_count` SET `id` = ?,`uid` = ?,`mid` = ?,`total` = ?,`lastShowTime` = ? WHERE `id` = ?";
            default:
                return "DELETE FROM `EventEntity` WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SQLiteStatement statement, Object o) {
        switch (classId) {
            case 0:
                MarketingCountEntity marketingCountEntity = (MarketingCountEntity) o;
                statement.bindLong(1, marketingCountEntity.getId());
                statement.bindLong(2, marketingCountEntity.getUid());
                statement.bindLong(3, marketingCountEntity.getMid());
                statement.bindLong(4, marketingCountEntity.getTotal());
                statement.bindLong(5, marketingCountEntity.getLastShowTime());
                // The sixth placeholder is the WHERE key, so id is bound twice; for example, an
                // entity with id 7 gets 7 at positions 1 and 6.
                statement.bindLong(6, marketingCountEntity.getId());
                break;
            default:
                EventEntity eventEntity = (EventEntity) o;
                statement.bindText(1, eventEntity.id);
                break;
        }
    }
}
