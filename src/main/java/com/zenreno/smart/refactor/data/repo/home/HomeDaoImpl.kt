/*
 * Implements HomeDao directly against Room's SQLite driver API. Writes go through a single insert
 * adapter inside a write transaction. Reads prepare a statement, bind the key, look up column
 * indexes by name, and map the first row to an RRHome, or to null when there is none. The suspend
 * reads run once through performSuspending, while the observe methods pass the same kind of block
 * to createFlow, which reruns it when rr_home changes. The uid lookups hand their block to
 * DeviceStatementRunner and cast what comes back.
 */
package com.zenreno.smart.refactor.data.repo.home

import com.zenreno.smart.refactor.data.repo.devices.DeviceStatementRunner

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.zenreno.smart.refactor.data.models.RRHome
import kotlinx.coroutines.flow.Flow

internal class HomeDaoImpl(
    private val __db: RoomDatabase
) : HomeDao {

    /**
     * Built once per DAO and reused by every upsertHome call; all five columns are bound, so the
     * stored row takes every value from the passed entity.
     */
    private val __insertAdapterOfRRHome: EntityInsertAdapter<RRHome> = object : EntityInsertAdapter<RRHome>() {
        // REPLACE rewrites the whole row.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `rr_home` (`uid`,`id`,`name`,`tuyaHomeId`,`rrHomeId`) VALUES (?,?,?,?,?)"

        // Placeholders are 1-based and follow the column order in createQuery: uid=1, id=2, name=3,
        // tuyaHomeId=4, rrHomeId=5.
        override fun bind(statement: SQLiteStatement, entity: RRHome) {
            statement.bindLong(1, entity.uid)
            statement.bindLong(2, entity.id)
            statement.bindText(3, entity.name)
            statement.bindLong(4, entity.tuyaHomeId)
            statement.bindLong(5, entity.rrHomeId)
        }
    }

    override suspend fun upsertHome(home: RRHome) {
        // Running in a write transaction makes the replace atomic, so a failing bind or insert
        // leaves the table unchanged.
        performSuspending(db = __db, isReadOnly = false, inTransaction = true) {
                _connection ->
            __insertAdapterOfRRHome.insert(_connection, home)
        }
    }

    override suspend fun getHomeById(id: Long): RRHome? {
        // The block only describes the query; it runs when performSuspending supplies a
        // connection.
        val _stmtFunction = { _connection: SQLiteConnection ->
            val _sql: String = "select * from rr_home where id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                // Indexes are found by column name rather than assumed from the select * order,
                // and a missing column throws instead of misreading data.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _columnIndexOfTuyaHomeId: Int = getColumnIndexOrThrow(_stmt, "tuyaHomeId")
                val _columnIndexOfRrHomeId: Int = getColumnIndexOrThrow(_stmt, "rrHomeId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _result: RRHome?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpUid: Long = _stmt.getLong(_columnIndexOfUid)
                    val _tmpTuyaHomeId: Long = _stmt.getLong(_columnIndexOfTuyaHomeId)
                    val _tmpRrHomeId: Long = _stmt.getLong(_columnIndexOfRrHomeId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    _result = RRHome(uid = _tmpUid, id = _tmpId, name = _tmpName, tuyaHomeId = _tmpTuyaHomeId,
                        rrHomeId = _tmpRrHomeId)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement whether mapping succeeds or throws,
                // for example on a missing column.
                _stmt.close()
            }
        }
        // A read-only call with no transaction is enough for one select.
        return performSuspending(db = __db, isReadOnly = true, inTransaction = false,
            block = _stmtFunction)
    }

    override fun observeHome(id: Long): Flow<RRHome?> {
        // After trimMargin the SQL is the select wrapped in a leading newline and trailing spaces,
        // which SQLite ignores.
        val _sql: String = """
            |
            |        select * from rr_home where id = ?
            |    
            """.trimMargin()
        // Listing rr_home makes the block run on collection and again after each change to that
        // table, so an upsertHome leads to a fresh emission.
        return createFlow(db = __db, inTransaction = false, tableNames = arrayOf("rr_home"))
        { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // Each rerun prepares and closes its own statement, so nothing is kept open between
            // emissions.
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _columnIndexOfTuyaHomeId: Int = getColumnIndexOrThrow(_stmt, "tuyaHomeId")
                val _columnIndexOfRrHomeId: Int = getColumnIndexOrThrow(_stmt, "rrHomeId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _result: RRHome?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpUid: Long = _stmt.getLong(_columnIndexOfUid)
                    val _tmpTuyaHomeId: Long = _stmt.getLong(_columnIndexOfTuyaHomeId)
                    val _tmpRrHomeId: Long = _stmt.getLong(_columnIndexOfRrHomeId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    _result = RRHome(uid = _tmpUid, id = _tmpId, name = _tmpName, tuyaHomeId = _tmpTuyaHomeId,
                        rrHomeId = _tmpRrHomeId)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    // Kind 2 of DeviceStatementRunner is the "select * from rr_home where uid=?" read.
    override suspend fun getHomeByUid(uid: Long): RRHome? =
        performSuspending(__db, true, false, DeviceStatementRunner(uid, 2)) as RRHome?

    override fun observeHomeByUid(uid: Long): Flow<RRHome?> =
        createFlow(__db, false, arrayOf("rr_home"), DeviceStatementRunner(uid, 2)) as Flow<RRHome?>
}
