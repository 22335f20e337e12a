package com.bravano.vvportal.database.schema;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** Reads a table back by name, as upgraded tables differ in column order. */
final class Tables {

    static List<String> columns(SQLiteDatabase db, String table) {
        return names(db, "SELECT name FROM pragma_table_info(?)", table);
    }

    static List<String> indexes(SQLiteDatabase db, String table) {
        return names(db, "SELECT name FROM pragma_index_list(?)", table);
    }

    static ContentValues firstRow(SQLiteDatabase db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + table, null)) {
            cursor.moveToFirst();
            ContentValues row = new ContentValues();
            // Non-blob values are copied as strings, so callers read numbers with getAsLong, which
            // parses them. The table must hold at least one row.
            DatabaseUtils.cursorRowToContentValues(cursor, row);
            return row;
        }
    }

    private static List<String> names(SQLiteDatabase db, String sql, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, new String[]{table})) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }
}
