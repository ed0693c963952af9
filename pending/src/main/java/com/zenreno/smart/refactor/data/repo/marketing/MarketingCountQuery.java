/*
 * Looks up the rr_marketing_count row for one uid and mid pair and maps it to a
 * MarketingCountEntity, or returns null when no row matches. It runs as a callback that receives
 * an open SQLite connection, then prepares the statement, binds the two keys, reads at most one
 * row and closes the statement before returning.
 */
package com.zenreno.smart.refactor.data.repo.marketing;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zenreno.smart.refactor.data.models.MarketingCountEntity;

import kotlin.jvm.functions.Function1;

public final class MarketingCountQuery implements Function1 {
    public final long uid;
    public final long mid;

    public MarketingCountQuery(long uid, long mid) {
        this.uid = uid;
        this.mid = mid;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            SQLiteConnection connection = (SQLiteConnection) obj;
            SQLiteStatement statement = connection.prepare("SELECT * FROM rr_marketing_count WHERE uid=? AND mid=?");
            MarketingCountEntity entity;
            try {
                statement.bindLong(1, this.uid);
                statement.bindLong(2, this.mid);
                // Each column name is resolved once before stepping, and the value returned is
                // used as the column position by the getters below.
                int idIndex = androidx.room.util.OooOO0O_2.OooO0O0(statement, "id");
                int uidIndex = androidx.room.util.OooOO0O_2.OooO0O0(statement, "uid");
                int midIndex = androidx.room.util.OooOO0O_2.OooO0O0(statement, "mid");
                int totalIndex = androidx.room.util.OooOO0O_2.OooO0O0(statement, "total");
                int lastShowTimeIndex = androidx.room.util.OooOO0O_2.OooO0O0(statement, "lastShowTime");
                // Only the first matching row is read; any further rows are ignored.
                if (statement.step()) {
                    // id and total are read as 64-bit values and narrowed to int here, which keeps
                    // only the low 32 bits.
                    int id = (int) statement.getLong(idIndex);
                    long uidValue = statement.getLong(uidIndex);
                    long midValue = statement.getLong(midIndex);
                    int total = (int) statement.getLong(totalIndex);
                    long lastShowTime = statement.getLong(lastShowTimeIndex);
                    entity = new MarketingCountEntity(id, uidValue, midValue, total, lastShowTime);
                } else {
                    entity = null;
                }
            } finally {
                // Runs whether mapping succeeds or throws, so the statement is released on both
                // paths.
                statement.close();
            }
            return entity;
        } catch (Throwable thrown) {
            // Written as a throw so the compiler treats this path as ending; sneakyThrow itself
            // never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
