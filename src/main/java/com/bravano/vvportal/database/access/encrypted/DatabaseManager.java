package com.bravano.vvportal.database.access.encrypted;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * One instance for the app. Call initializeInstance once at start; getEncryptedDatabase opens the
 * SQLCipher database at that path with that password when it is not open.
 */
public class DatabaseManager {

    private static DatabaseManager instance;

    private final String path;
    private final String password;
    private EncryptedDatabase encryptedDatabase;

    private DatabaseManager(String path, String password) {
        this.path = path;
        this.password = password;
    }

    public static synchronized void initializeInstance(String path, String password) {
        instance = new DatabaseManager(path, password);
    }

    public static synchronized DatabaseManager getInstance() {
        return instance;
    }

    public synchronized EncryptedDatabase getEncryptedDatabase() {
        if (encryptedDatabase == null) {
            encryptedDatabase = new EncryptedDatabase(SQLiteDatabase.openOrCreateDatabase(path, password, null));
        }
        return encryptedDatabase;
    }

    public synchronized void closeDatabase() {
        if (encryptedDatabase != null) {
            encryptedDatabase.close();
            encryptedDatabase = null;
        }
    }
}
