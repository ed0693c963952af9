package androidx.work.impl.model

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Deletes SystemIdInfo rows: kind 0 by work spec id and generation, kind 1 by work spec id alone.
 */
class SystemIdInfoDeleteStatement(database: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(database) {

    override fun createQuery(): String = when (kind) {
        0 -> "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?"
        else -> "DELETE FROM SystemIdInfo where work_spec_id=?"
    }
}
