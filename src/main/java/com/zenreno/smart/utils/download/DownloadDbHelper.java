/*
 * Reads and deletes rows of the t_download table by their v_url column. Each instance opens a
 * writable database from the lazily created shared open helper. selectByUrl copies the first
 * matching row into a DownloadInfo, and delete removes every row with that url.
 */
package com.zenreno.smart.utils.download;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.logging.Logger2;

public final class DownloadDbHelper {

    public final SQLiteDatabase database;

    /**
     * Returns null in three cases: the query has no columns, no row matches, or an exception is
     * thrown (which is logged). Otherwise only the first row is used, even if the same url is
     * stored more than once.
     */
    public final DownloadInfo selectByUrl(String url) {
        Cursor cursor = null;
        DownloadInfo entity = null;

        try {
            cursor = this.database.query("t_download", null, "v_url=? ", new String[]{url}, null, null, null);
            if (cursor.getColumnCount() < 1) {
                cursor.close();
                return null;
            } else {
                if (cursor.moveToNext()) {
                    cursor.getInt(cursor.getColumnIndex("i_id"));
                    int state = cursor.getInt(cursor.getColumnIndex("i_state"));
                    long position = cursor.getLong(cursor.getColumnIndex("l_position"));
                    long length = cursor.getLong(cursor.getColumnIndex("l_file_length"));
                    String fileName = cursor.getString(cursor.getColumnIndex("v_file_name"));
                    String fileLocation = cursor.getString(cursor.getColumnIndex("v_file_location"));
                    DownloadInfo info = new DownloadInfo();
                    // The url is taken from the argument rather than the row, since the query
                    // matched rows on exactly this value.
                    info.url = url;
                    info.state = state;
                    info.position = position;
                    info.fileLength = length;
                    info.fileName = fileName;
                    info.fileLocation = fileLocation;
                    entity = info;
                }
            }
        } catch (Exception error) {
            Logger2.log("DownloadDbHelper", "selectByUrl Exception::error::" + error);
            entity = null;
        } finally {
            // The cursor is closed here on every path. A failure while closing is swallowed, so it
            // cannot replace the result already chosen.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return entity;
    }


    public DownloadDbHelper() {
        // The cast is needed because lazySchema is a raw Lazy. The first getWritableDatabase call
        // may create the file, which runs DownloadOpenHelper.onCreate.
        SQLiteDatabase writableDatabase = ((DownloadOpenHelper) DownloadOpenHelper.lazySchema.getValue()).getWritableDatabase();
        this.database = writableDatabase;
    }

    /** Forgets the download of this url. */
    public final void delete(String url) {
        // Removes all rows whose v_url equals the url. No matching row is not an error.
        this.database.delete("t_download", "v_url=? ", new String[]{url});
    }
}
