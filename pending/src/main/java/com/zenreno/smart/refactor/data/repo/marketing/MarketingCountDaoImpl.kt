/*
 * Reads and writes MarketingCountEntity rows in the surveyFlow table, with each suspend method
 * running its SQL on a connection supplied by performSuspending. The three writes ask for a
 * writable connection inside a transaction. The two queries ask for a read-only connection without
 * one. Both queries look up columns by name, map each row into an entity with the same four
 * fields, and close the statement whatever the outcome.
 */
package com.zenreno.smart.refactor.data.repo.marketing

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.zenreno.smart.refactor.data.models.MarketingCountEntity
import com.zenreno.smart.refactor.data.repo.devices.DaoInsertAdapter

internal class MarketingCountDaoImpl(private val database: RoomDatabase) : MarketingCountDao {
    /**
     * Held as a field so that every insert call reuses the same adapter instance.
     */
    @JvmField val __insertAdapterOfMarketingCountEntity = DaoInsertAdapter(2)
    @JvmField val __updateAdapterOfMarketingCountEntity = DaoUpdateAdapter(0)
    /**
     * Passing read-only false and in-transaction true makes the write run inside a writable
     * transaction.
     */
    override suspend fun insert(entity: MarketingCountEntity): Unit = performSuspending(database, false, true) { _connection ->
        __insertAdapterOfMarketingCountEntity.insert(_connection, entity)
    }

    override suspend fun update(entity: MarketingCountEntity): Unit = performSuspending(database, false, true) { _connection ->
        __updateAdapterOfMarketingCountEntity.handle(_connection, entity)
    }

    /**
     * Returns the row for the uid and type pair, or null when none matches. If several rows match,
     * only the first one stepped to is mapped.
     */
    override suspend fun getMarketingCount(uid: Long, type: Long): MarketingCountEntity? {
        val _sql: String = "SELECT * FROM surveyFlow WHERE uid = ? AND type = ?"
        return performSuspending(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, uid)
                _argIndex = 2
                _stmt.bindLong(_argIndex, type)
                // Columns are resolved by name rather than position, so a missing column throws
                // here before any row is read.
                val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: MarketingCountEntity?
                if (_stmt.step()) {
                    val _tmpUid: Long
                    _tmpUid = _stmt.getLong(_columnIndexOfUid)
                    val _tmpType: Long
                    _tmpType = _stmt.getLong(_columnIndexOfType)
                    val _tmpCount: Int
                    // count is read as a 64-bit value and narrowed with toInt, which keeps only
                    // the low 32 bits, so a stored 4294967297 comes back as 1.
                    _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _result = MarketingCountEntity(_tmpUid, _tmpType, _tmpCount, _tmpTimestamp)
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row for the uid regardless of type. A uid with no rows deletes nothing and
     * does not fail.
     */
    override suspend fun deleteByUid(uid: Long): Unit = performSuspending(database, false, true) { _connection ->
        val _sql: String = "DELETE FROM surveyFlow WHERE uid=?"
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, uid)
            // A single step executes the DELETE, and use then closes the statement.
            _stmt.step()
        }
    }

    /**
     * Collects every matching row in the order the query yields them. With no match the result is
     * an empty list, never null.
     */
    override suspend fun getByUid(uid: Long): List<MarketingCountEntity> {
        val _sql: String = "SELECT * FROM surveyFlow WHERE uid = ?"
        return performSuspending(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, uid)
                val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: MutableList<MarketingCountEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _tmpUid: Long
                    _tmpUid = _stmt.getLong(_columnIndexOfUid)
                    val _tmpType: Long
                    _tmpType = _stmt.getLong(_columnIndexOfType)
                    val _tmpCount: Int
                    _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    _result.add(MarketingCountEntity(_tmpUid, _tmpType, _tmpCount, _tmpTimestamp))
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }
    }
}
