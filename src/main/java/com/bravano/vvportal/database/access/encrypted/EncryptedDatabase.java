package com.bravano.vvportal.database.access.encrypted;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The app's open SQLCipher database. Callers pass getDatabase() to ChannelSchema's SQLCipher
 * methods.
 */
public class EncryptedDatabase {

    private final SQLiteDatabase database;

    EncryptedDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void close() {
        database.close();
    }
}
