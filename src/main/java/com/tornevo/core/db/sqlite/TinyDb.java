/*
 * Opens the SQLite database tinydb at version 1 through SQLiteOpenHelper. onCreate and onUpgrade
 * do nothing, so no table is made or migrated here. deleteAll empties whatever tables the file
 * holds, keeping their schemas.
 */
package com.tornevo.core.db.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local cache database.
 */
public class TinyDb extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "tinydb";
    private static final int DATABASE_VERSION = 1;

    public TinyDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Empties every table of the cache.
     */
    public void deleteAll() {
        // try-with-resources closes the cursor, then the database, when the loop ends or throws;
        // the query skips the sqlite_ internal tables and android_metadata.
        try (SQLiteDatabase db = getWritableDatabase();
             Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null)) {
            while (cursor.moveToNext()) {
                // A null where clause deletes every row but keeps the table itself.
                db.delete(cursor.getString(0), null, null);
            }
        }
    }
}
