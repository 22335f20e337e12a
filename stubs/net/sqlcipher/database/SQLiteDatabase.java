/*
 * Stand-in for SQLCipher for Android's net.sqlcipher.database.SQLiteDatabase, which is served only
 * as an AAR whose native library does not load off a device. It does NOT encrypt: the password is
 * ignored and each call is handed on to the platform android.database.sqlite.SQLiteDatabase on the
 * same file. It holds only the members this project calls.
 */
package net.sqlcipher.database;

public class SQLiteDatabase {

    public interface CursorFactory extends android.database.sqlite.SQLiteDatabase.CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, factory));
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public void close() {
        db.close();
    }
}
