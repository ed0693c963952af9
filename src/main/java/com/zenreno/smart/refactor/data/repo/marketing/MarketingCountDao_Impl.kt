/*
 * Reads and writes marketing-count rows by hand through Room's connection API. Every method goes
 * through performSuspending: lookups open a read-only connection without a transaction, and each
 * write runs in a write transaction. Rows map straight to MarketingCountEntity, with id and total
 * narrowed from Long to Int.
 */
package com.zenreno.smart.refactor.data.repo.marketing

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.zenreno.smart.refactor.data.models.MarketingCountEntity
import com.zenreno.smart.refactor.data.repo.devices.DeviceStatementRunner

/**
 * Room DAO over rr_marketing_count (written by hand: no annotation processing in this build).
 * The per-user list and delete reuse DeviceStatementRunner kinds 4 and 5.
 */
class MarketingCountDao_Impl(private val __db: RoomDatabase) : MarketingCountDao {

    /**
     * The type argument is matched against the mid column. Only the first matching row is read,
     * and no match returns null.
     */
    override suspend fun getMarketingCount(uid: Long, type: Long): MarketingCountEntity? =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT * FROM rr_marketing_count WHERE uid = ? AND mid = ? LIMIT 1").use { _stmt ->
                _stmt.bindLong(1, uid)
                _stmt.bindLong(2, type)
                // Returning from use still closes the statement.
                if (!_stmt.step()) return@use null
                // Each column index is resolved by name. toInt keeps only the low 32 bits, so an
                // id or total beyond the Int range comes back altered.
                MarketingCountEntity(
                    id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")).toInt(),
                    uid = _stmt.getLong(getColumnIndexOrThrow(_stmt, "uid")),
                    mid = _stmt.getLong(getColumnIndexOrThrow(_stmt, "mid")),
                    total = _stmt.getLong(getColumnIndexOrThrow(_stmt, "total")).toInt(),
                    lastShowTime = _stmt.getLong(getColumnIndexOrThrow(_stmt, "lastShowTime")),
                )
            }
        }

    override suspend fun getMarketingCountList(uid: Long): List<MarketingCountEntity> =
        performSuspending(__db, true, false) { _connection ->
            DeviceStatementRunner(uid, 4).invoke(_connection) as List<MarketingCountEntity>
        }

    /**
     * INSERT OR ABORT makes a conflicting row throw, which fails the transaction. An entity with
     * id 0 uses the four-column statement; one with id 7 uses the five-column statement and binds
     * 7 at index 5.
     */
    override suspend fun insert(count: MarketingCountEntity) =
        performSuspending(__db, false, true) { _connection ->
            // id 0 lets SQLite assign the key, as the entity's autoGenerate asks.
            val sql = if (count.id == 0) {
                "INSERT OR ABORT INTO rr_marketing_count (uid, mid, total, lastShowTime) VALUES (?, ?, ?, ?)"
            } else {
                "INSERT OR ABORT INTO rr_marketing_count (uid, mid, total, lastShowTime, id) VALUES (?, ?, ?, ?, ?)"
            }
            _connection.prepare(sql).use { _stmt ->
                _stmt.bindLong(1, count.uid)
                _stmt.bindLong(2, count.mid)
                _stmt.bindLong(3, count.total.toLong())
                _stmt.bindLong(4, count.lastShowTime)
                if (count.id != 0) _stmt.bindLong(5, count.id.toLong())
                _stmt.step()
            }
            // Makes the method return Unit rather than the result of step.
            Unit
        }

    /**
     * One adapter, created with the DAO, serves every update call.
     */
    private val __updateAdapter = MarketingCountWriteAdapter(0)

    override suspend fun update(count: MarketingCountEntity) =
        performSuspending(__db, false, true) { _connection ->
            __updateAdapter.handle(_connection, count)
            Unit
        }

    override suspend fun deleteByUid(uid: Long) {
        performSuspending(__db, false, true) { _connection ->
            DeviceStatementRunner(uid, 5).invoke(_connection)
        }
    }

    /** Removes every count last shown before [expireBefore] (epoch time, same unit as lastShowTime). */
    override suspend fun deleteExpired(expireBefore: Long) {
        // The comparison is strict: with expireBefore 1000, a row shown at 999 is removed and a
        // row shown at 1000 stays.
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM rr_marketing_count WHERE lastShowTime < ?").use { _stmt ->
                _stmt.bindLong(1, expireBefore)
                _stmt.step()
            }
        }
    }
}
