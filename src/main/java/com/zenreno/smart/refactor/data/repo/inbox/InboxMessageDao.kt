/*
 * Reads and writes inbox message rows by hand through Room's connection API. The two queries
 * return Flows that createFlow builds on TABLE, so each reruns when that table changes, and both
 * map their rows through select. replace and deleteByIds run as write transactions via
 * performSuspending, so the delete in replace and all its inserts commit together or not at all.
 */
package com.zenreno.smart.refactor.data.repo.inbox

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.zenreno.smart.refactor.data.models.InboxMessageEntity
import kotlinx.coroutines.flow.Flow

/** The inbox messages the app keeps (table rr_inbox_message), newest first. */
class InboxMessageDao(private val db: RoomDatabase) {
    /**
     * Builds one placeholder per type and binds each type at its 1-based position: for ["SHARE",
     * "SYSTEM"] the clause is "type in (?,?)", with SHARE bound at 1 and SYSTEM at 2.
     */
    fun getMessagesByTypes(types: List<String>): Flow<List<InboxMessageEntity>> =
        createFlow(db, false, arrayOf(TABLE)) { connection ->
            val marks = types.joinToString(",") { "?" }
            select(connection, "select * from $TABLE where type in ($marks) order by createTime desc") { stmt ->
                types.forEachIndexed { i, type -> stmt.bindText(i + 1, type) }
            }
        }

    /** One device's messages. */
    fun getMessagesByDuid(duid: String): Flow<List<InboxMessageEntity>> =
        createFlow(db, false, arrayOf(TABLE)) { connection ->
            select(connection, "select * from $TABLE where duid = ? order by createTime desc") { it.bindText(1, duid) }
        }

    /** The messages of [type] (any type when null) and of the device [duid] (any when null) become [messages]. */
    suspend fun replace(type: String?, duid: String?, messages: List<InboxMessageEntity>) {
        performSuspending(db, false, true) { connection ->
            val where = listOfNotNull(type?.let { "type = ?" }, duid?.let { "duid = ?" }).joinToString(" and ").ifEmpty { "1" }
            connection.prepare("delete from $TABLE where $where").use { stmt ->
                var index = 1
                // Binding follows the clause order, so duid takes index 2 after a type and index 1
                // when type is null.
                if (type != null) stmt.bindText(index++, type)
                if (duid != null) stmt.bindText(index, duid)
                stmt.step()
            }
            for (m in messages) {
                // Because of "or replace", a message that conflicts with a row kept outside the
                // deleted set overwrites that row instead of failing the transaction.
                connection.prepare("insert or replace into $TABLE (id, uuid, type, duid, subject, content, extra, read, createTime) values (?, ?, ?, ?, ?, ?, ?, ?, ?)").use { stmt ->
                    stmt.bindLong(1, m.id)
                    stmt.bindText(2, m.uuid)
                    stmt.bindText(3, m.type)
                    bindOrNull(stmt, 4, m.duid)
                    bindOrNull(stmt, 5, m.subject)
                    bindOrNull(stmt, 6, m.content)
                    bindOrNull(stmt, 7, m.extra)
                    // read is stored as 0 or 1, and select turns any non-zero value back into
                    // true.
                    stmt.bindLong(8, if (m.read) 1L else 0L)
                    stmt.bindLong(9, m.createTime)
                    stmt.step()
                }
            }
        }
    }

    suspend fun deleteByIds(ids: List<Long>) {
        // Each id gets its own delete inside one transaction. An empty list runs no statement, and
        // an id with no row deletes nothing.
        performSuspending(db, false, true) { connection ->
            for (id in ids) {
                connection.prepare("delete from $TABLE where id = ?").use { stmt ->
                    stmt.bindLong(1, id)
                    stmt.step()
                }
            }
        }
    }

    private fun bindOrNull(stmt: SQLiteStatement, index: Int, value: String?) {
        if (value == null) stmt.bindNull(index) else stmt.bindText(index, value)
    }

    /**
     * Binds before the first step and looks each column index up once, before the loop; it throws
     * if the result lacks any of these columns. Nullable text columns come back as null, and no
     * match yields an empty list.
     */
    private fun select(connection: SQLiteConnection, sql: String, bind: (SQLiteStatement) -> Unit): List<InboxMessageEntity> =
        connection.prepare(sql).use { stmt ->
            bind(stmt)
            val id = getColumnIndexOrThrow(stmt, "id")
            val uuid = getColumnIndexOrThrow(stmt, "uuid")
            val type = getColumnIndexOrThrow(stmt, "type")
            val duid = getColumnIndexOrThrow(stmt, "duid")
            val subject = getColumnIndexOrThrow(stmt, "subject")
            val content = getColumnIndexOrThrow(stmt, "content")
            val extra = getColumnIndexOrThrow(stmt, "extra")
            val read = getColumnIndexOrThrow(stmt, "read")
            val createTime = getColumnIndexOrThrow(stmt, "createTime")
            val rows = mutableListOf<InboxMessageEntity>()
            while (stmt.step()) {
                rows.add(
                    InboxMessageEntity(
                        id = stmt.getLong(id),
                        uuid = stmt.getText(uuid),
                        type = stmt.getText(type),
                        duid = if (stmt.isNull(duid)) null else stmt.getText(duid),
                        subject = if (stmt.isNull(subject)) null else stmt.getText(subject),
                        content = if (stmt.isNull(content)) null else stmt.getText(content),
                        extra = if (stmt.isNull(extra)) null else stmt.getText(extra),
                        read = stmt.getLong(read) != 0L,
                        createTime = stmt.getLong(createTime),
                    )
                )
            }
            rows
        }

    companion object {
        /**
         * Used in every statement here and as the table whose changes the flows watch.
         */
        const val TABLE = "rr_inbox_message"
    }
}
