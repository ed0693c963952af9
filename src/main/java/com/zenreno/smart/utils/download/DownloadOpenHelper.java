/*
 * Opens the download database, with one instance created lazily through lazySchema and shared by
 * DownloadDbHelper. When the database file is first created it runs the SQL built in
 * DownloadHolder.sqlBuilder.
 */
package com.zenreno.smart.utils.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenreno.smart.sdk.bean.DependencyFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DownloadOpenHelper extends SQLiteOpenHelper {

    public static final Lazy lazySchema = LazyKt.lazy(new DependencyFactory(7));

    @Override
    public final void onCreate(SQLiteDatabase db) {
        if (db != null) {
            // execSQL runs a single statement, so the builder must hold one complete statement
            // before the database is first opened.
            db.execSQL(DownloadHolder.sqlBuilder.toString());
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public DownloadOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
