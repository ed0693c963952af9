/*
 * Opens an SQLite database at version 1 that holds one download table, as a single shared instance
 * built lazily from the application context. The constructor appends the table's CREATE statement
 * to a shared builder, and onCreate later runs whatever that builder holds. The statement must
 * therefore be appended before the database is first opened. onUpgrade does nothing.
 */
package com.zenreno.smart.utils.download

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import appstate.ActivityStateHelper
import binding.QRCodeScanBinding

class DownloadSQLiteOpenHelper private constructor(context: Context) : SQLiteOpenHelper(context, "db_zenreno", null, 1) {

    init {
        // The create statement is collected in a shared builder and run in onCreate
        QRCodeScanBinding.sqlBuilder.run {
            // The columns are an auto-increment id, a required v_url, and i_state, l_position,
            // l_file_length, v_file_name and v_file_location. IF NOT EXISTS makes the statement do
            // nothing when the table is already there.
            append("CREATE TABLE IF NOT EXISTS ").append("t_download").append(" ( ")
                    .append("i_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                    .append("v_url").append(" TEXT NOT NULL,")
                    .append("i_state").append(" INTEGER, ")
                    .append("l_position").append(" INTEGER, ")
                    .append("l_file_length").append(" INTEGER, ")
                    .append("v_file_name").append(" VARCHAR(255), ")
                    .append("v_file_location").append(" VARCHAR(255) ")
                    .append(" ) ")
        }
    }

    override fun onCreate(db: SQLiteDatabase?) {
        // SQLiteOpenHelper calls this only when the database file does not exist yet. A null db
        // skips execution.
        db?.execSQL(QRCodeScanBinding.sqlBuilder.toString())
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the helper is built once, on the first
         * getInstance call.
         */
        private val instance by lazy {
            DownloadSQLiteOpenHelper(ActivityStateHelper.getAppContext())
        }

        fun getInstance() = instance

    }
}
