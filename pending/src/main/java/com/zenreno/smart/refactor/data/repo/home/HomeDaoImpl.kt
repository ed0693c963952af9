package com.zenreno.smart.refactor.data.repo.home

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

    private val __insertAdapterOfRRHome: EntityInsertAdapter<RRHome> = object : EntityInsertAdapter<RRHome>() {
        // REPLACE rewrites the whole row, so null coordinates in the entity clear stored ones.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `rr_home` (`id`,`latitude`,`longitude`,`name`) VALUES (?,?,?,?)"

        // Placeholders are 1-based and follow the column order in createQuery: id=1, latitude=2,
        // longitude=3, name=4.
        override fun bind(statement: SQLiteStatement, entity: RRHome) {
            statement.bindLong(1, entity.id)
            val _tmpLatitude: Double? = entity.latitude
            if (_tmpLatitude == null) {
                statement.bindNull(2)
            } else {
                statement.bindDouble(2, _tmpLatitude)
            }
            val _tmpLongitude: Double? = entity.longitude
            if (_tmpLongitude == null) {
                statement.bindNull(3)
            } else {
                statement.bindDouble(3, _tmpLongitude)
            }
            statement.bindText(4, entity.name)
        }
    }

    override suspend fun upsertHome(home: RRHome) {
        // The write runs in a transaction on a writable connection.
        performSuspending(db = __db, isReadOnly = false, inTransaction = true) {
                _connection ->
            __insertAdapterOfRRHome.insert(_connection, home)
        }
    }

    override suspend fun getHomeById(id: Long): RRHome? {
        val _stmtFunction = { _connection: SQLiteConnection ->
            val _sql: String = "select * from rr_home where id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                // Throws if the result set lacks a column, for example after a schema change that
                // renames it.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _result: RRHome?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpLatitude: Double?
                    if (_stmt.isNull(_columnIndexOfLatitude)) {
                        _tmpLatitude = null
                    } else {
                        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    }
                    val _tmpLongitude: Double?
                    if (_stmt.isNull(_columnIndexOfLongitude)) {
                        _tmpLongitude = null
                    } else {
                        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    }
                    val _tmpName: String
                    // Name is read as non-null text, matching the non-null name field of RRHome.
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    _result = RRHome(id = _tmpId, latitude = _tmpLatitude, longitude =
                        _tmpLongitude, name = _tmpName)
                } else {
                    _result = null
                }
                _result
            } finally {
                // The statement is closed on every path, including when a column lookup throws.
                _stmt.close()
            }
        }
        return performSuspending(db = __db, isReadOnly = true, inTransaction = false,
            block = _stmtFunction)
    }

    override fun observeHome(id: Long): Flow<RRHome?> {
        // trimMargin drops the margin prefixes and the blank first and last lines, leaving just
        // the select.
        val _sql: String = """
            |
            |        select * from rr_home where id = ?
            |    
            """.trimMargin()
        // Invalidation is per table, so a change to any home row re-runs this query and emits
        // again.
        return createFlow(db = __db, inTransaction = false, tableNames = arrayOf("rr_home"))
        { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _result: RRHome?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpLatitude: Double?
                    if (_stmt.isNull(_columnIndexOfLatitude)) {
                        _tmpLatitude = null
                    } else {
                        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    }
                    val _tmpLongitude: Double?
                    if (_stmt.isNull(_columnIndexOfLongitude)) {
                        _tmpLongitude = null
                    } else {
                        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    }
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    _result = RRHome(id = _tmpId, latitude = _tmpLatitude, longitude =
                        _tmpLongitude, name = _tmpName)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
