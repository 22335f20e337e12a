package com.bravano.vvportal.util;

import com.bravano.vvportal.database.access.encrypted.EncryptedDatabase;

public class AppIdBackfiller {

    /**
     * Sets channel_app_id to appId on every row of the encrypted channel table that still has 0.
     */
    public static void backfill(EncryptedDatabase encryptedDatabase, int appId) {
        encryptedDatabase.getDatabase().execSQL("UPDATE channel SET channel_app_id = ? WHERE channel_app_id = 0", new Object[]{appId});
    }
}
